package com.prisatia.user.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 运行时申请一组权限，全部授予时回调 onPermisstionSuccessful，否则 onPermisstionFailure
 */
public class PermissionRequest {
    private final FragmentActivity mActivity;
    private final PermissionCallback mCallback;

    public interface PermissionCallback {
        void onPermisstionSuccessful();

        void onPermisstionFailure();
    }

    public PermissionRequest(FragmentActivity activity, PermissionCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void request(String[] permissions) {
        if (granted(permissions)) {
            mCallback.onPermisstionSuccessful();
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.request = this;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
        fragment.requestPermissions(permissions, 1);
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 接收申请结果的无界面 Fragment
     */
    public static class ResultFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (request != null) {
                if (request.granted(permissions)) {
                    request.mCallback.onPermisstionSuccessful();
                } else {
                    request.mCallback.onPermisstionFailure();
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
