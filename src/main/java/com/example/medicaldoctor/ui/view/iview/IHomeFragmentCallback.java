/*
 * Host-activity callback; MineFragment casts its context to this type when it attaches.
 */
package com.example.medicaldoctor.ui.view.iview;

public interface IHomeFragmentCallback {
    void homeFragmentCallback();
}
