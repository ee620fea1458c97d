/*
 * In onCreate, checks CAMERA and RECORD_AUDIO and requests only the ones not yet granted, in a
 * single call with request code 1. When both are already granted, no request is made.
 */
package com.prineria.awor.android.extend;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the camera and microphone when they are not granted yet.
 */
public abstract class AworPermissionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        // Example: with the camera granted and the microphone not, the request asks for
        // RECORD_AUDIO alone.
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }
}
