package com.example.medicaldoctor;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of MedicalAPP: Fresco's native loader can't start there.
 */
public class TestMedicalAPP extends MedicalAPP {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
