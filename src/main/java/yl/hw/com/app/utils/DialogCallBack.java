/*
 * Receives the ok or cancel choice made in CustormDialog.
 */
package yl.hw.com.app.utils;

public interface DialogCallBack {
    void OkDown();
    void CancleDown();
}
