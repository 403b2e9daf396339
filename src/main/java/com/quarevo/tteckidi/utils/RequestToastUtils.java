package com.quarevo.tteckidi.utils;

import com.quarevo.tteckidi.R;

/**
 * Toasts for failed requests.
 */
public class RequestToastUtils {

    public static void toastNoNetwork() {
        XToastUtils.toast(R.string.no_network_prompt);
    }

    /**
     * Shows the message of a backend result code other than 0.
     */
    public static void toastResultCode(int code) {
        switch (code) {
            case 1:     // watch offline, command not sent
                XToastUtils.toast(R.string.send_error_prompt);
                break;
            case 2:     // wrong account or password
                XToastUtils.toast(R.string.account_pwd_error_prompt);
                break;
            case 3:     // account exists
                XToastUtils.toast(R.string.account_exists_prompt);
                break;
            case 4:     // watch offline, updates when online
                XToastUtils.toast(R.string.wait_online_update_prompt);
                break;
            case 5:     // token no longer valid
                XToastUtils.toast(R.string.token_invalid_prompt);
                break;
            case 6:     // watch unknown or already bound
                XToastUtils.toast(R.string.device_bind_error_prompt);
                break;
            default:
                XToastUtils.toast(R.string.request_unkonow_prompt);
                break;
        }
    }
}
