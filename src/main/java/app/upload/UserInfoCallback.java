/*
 * Reports a failure code and message, a UserRecCloudInfo together with a long, or progress as two
 * longs.
 */
package app.upload;

import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo;

public interface UserInfoCallback {
    void onFail(int code, String message);

    void onUserInfo(UserRecCloudInfo userRecCloudInfo, long j);

    void onProgressChanged(long j, long j2);
}
