/*
 * Callbacks through which connectors report results, each led by the sender's Enum.Platform id;
 * code arguments carry Enum.LoginStatus or Enum.ShareStatus values, and profile and friend data
 * arrive as JSON strings.
 */
package com.welmelin.social;

public interface BaseConnectListener
{
    public void onLogin(final int platform, final int code, final String nickName, final String token);

    public void onLogout(final int platform);

    public void onShareResult(final int platform, final int code);

    public void onGetAvatar(final int platform, final String nickName, final String avatar);

    public void onGetProfile(final int platform, final String json);

    public void onGetFriends(final int platform, final String json);

    public void onProductsReady(final int platform, boolean success);
}
