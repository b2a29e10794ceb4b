/*
 * Static native methods, implemented in native code, through which results such as product
 * readiness, login, logout, share outcomes, profiles, avatars and friend lists are passed to the
 * native caller named by the first argument.
 */
package com.welmelin.social;

/**
 * 调用回调处理的类
 */
public class JNIConnectBase 
{
	public static native void		onProductsReady(final int nativeCaller, boolean success);
	public static native void 	onLogin(final int nativeCaller, final int resultCode, final String userId, final String token);
	public static native void 	onLogout(final int nativeCaller);
	public static native void 	onShareResult(int nativeCaller, int resultCode);
	public static native void 	onGetProfile(final int nativeCaller, final String profile);
	public static native void  onGetAvatar(final int nativeCaller, String userId, String avatar);
	public static native void  onGetFriends(final int nativeCaller, String userIds);
}
