/*
 * A Cocos2d-x activity whose static methods act on a social connection, chosen by an integer key
 * looked up in the shared s_connect container. When no connection is stored under that key, each
 * static method does nothing or returns false or null. Each lifecycle callback, and
 * onActivityResult, is passed on to s_connect after the superclass has handled it, so the stored
 * connections see the same events as the activity.
 */
package com.welmelin.social;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SocialActivity extends Cocos2dxActivity 
{
	/*
	 * brief 静态调用接口
	 */
	protected static ConnectContainer s_connect;
	
	public static void 	login(final int which) {
		// A missing connection is skipped silently, and the caller gets no callback.
		BaseConnect bc = s_connect.get(which);
		if( bc != null ) {
			bc.login();
		}
	}
	
	public static void 	logout(final int which) {
		BaseConnect bc = s_connect.get(which);
		if( bc != null ) {
			bc.logout();
		}
	}
	
	public static boolean isLogined(int which) {
		BaseConnect bc = s_connect.get(which);
		// A missing connection counts as not logged in.
		return (bc != null && bc.isLogined());
	}
	
	public static void requestProducts(int which, final String productIds) {
		BaseConnect bc = s_connect.get(which);
		if( bc != null ) {
			bc.requestProducts(productIds);
		}
	}
	
	public static String resolveProductPrice(int which, final String productId) {
		BaseConnect bc = s_connect.get(which);
		// A null result can mean either that there is no connection under which or that the
		// connection itself returned null.
		return (bc != null) ? bc.resolveProductPrice(productId) : null;
	}
    
	public static void refreshTransaction(int which) {
		BaseConnect bc = s_connect.get(which);
		if( bc != null ) {
			bc.refreshTransaction();
		}
	}
	
	public static void finishTransaction(int which, String purchaseToken) {
		BaseConnect bc = s_connect.get(which);
		if( bc != null ) {
			bc.finishTransaction(purchaseToken);
		}
	}
	
	public static String getUserId(int which) {
		BaseConnect bc = s_connect.get(which);
		return (bc != null) ? bc.getUserId() : null;
	}
	
	public static void sharePhoto(final int which, final String photoPath) {
	    BaseConnect bc = s_connect.get(which);
	    if( bc != null ) {
            bc.sharePhoto(photoPath);
        }
	}
	
	/**
	 * story share
	 * @param title 			分享的标题
	 * @param desc 				分享的描述
	 * @param imagePath 		分享显示的图片路径
	 */
	public static void shareStory(final int which, final String actionType
	        , final String actionObjKey
	        , final String objectType
	        , final String title
	        , final String desc
	        , final String imagePath)
	{
	    BaseConnect bc = s_connect.get(which);
        if( bc != null ) {
            bc.shareStory(actionType, actionObjKey, objectType, title, desc, imagePath);
        }
	}
	
	/**
	 * platform chat
	 */
	public static void shareText(final int which, final String text) {
	    BaseConnect bc = s_connect.get(which);
        if( bc != null ) {
            bc.shareText(text);
        }
	}

	public static void share(final int which, final String pathImage, final String title, final String desc, final String url) {
		BaseConnect bc = s_connect.get(which);
		if( bc != null ) {
			bc.share(pathImage, title, desc, url);
		}
	}

    public static void requestAvatar(final int which, final String userId) {
        BaseConnect bc = s_connect.get(which);
        if( bc != null ) {
            bc.requestAvatar(userId);
        }
    }
	
    /**
     * Returns the container's entry as it is, so the caller must check for null, as the static
     * helpers do.
     */
    public BaseConnect getConnect(final int which) {
        return s_connect.get(which);
    }
    
    public static void requestProfile(final int which, final String userId) {
        BaseConnect bc = s_connect.get(which);
        if( bc != null ) {
            bc.requestProfile(userId);
        }
    }
    
    // null is always passed as the argument here
    public static void requestFriends(final int which) {
        BaseConnect bc = s_connect.get(which);
        if( bc != null ) {
            bc.requestFriends(null);
        }
    }
	
	@Override
	protected void onResume()
	{
		super.onResume();
		s_connect.onResume();
	}
	
	@Override
    protected void onPause()
    {
        super.onPause();
        s_connect.onPause();
    }
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		s_connect.onNewIntent(intent);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		s_connect.onStart();
	}
	
	@Override
    protected void onStop()
    {
        super.onStop();
        s_connect.onStop();
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		s_connect.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		s_connect.onActivityResult(requestCode, resultCode, intent);
	}

}
