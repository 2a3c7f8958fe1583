/*
 * Inflates or wraps the upload_to_cloud layout and exposes its root and five child views as typed
 * final fields. inflate inflates the layout unattached, adds it to parent only when attachToParent
 * is true, and passes the root to bind. bind looks the children up in a fixed order (password,
 * qrScan, server, upload, username) and stops at the first absent one, so a layout lacking several
 * views reports only the first of them.
 */
package com.obbefen.vb800.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;

/**
 * Binds upload_to_cloud, the report upload form: server, user name, password, QR scan and upload.
 */
public final class UploadToCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatButton qrScan;

  @NonNull
  public final AppCompatEditText server;

  @NonNull
  public final AppCompatButton upload;

  @NonNull
  public final AppCompatEditText username;

  private UploadToCloudBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText password, @NonNull AppCompatButton qrScan,
      @NonNull AppCompatEditText server, @NonNull AppCompatButton upload,
      @NonNull AppCompatEditText username) {
    this.rootView = rootView;
    this.password = password;
    this.qrScan = qrScan;
    this.server = server;
    this.upload = upload;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadToCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadToCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching still returns the inflated root itself, which is the view
    // bind casts to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.upload_to_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadToCloudBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it names the view just sought; for example,
    // with server missing, password and qrScan are found, id is R.id.server, and the message ends
    // with that id's resource name.
    missingId: {
      id = R.id.password;
      AppCompatEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.qrScan;
      AppCompatButton qrScan = rootView.findViewById(id);
      if (qrScan == null) {
        break missingId;
      }

      id = R.id.server;
      AppCompatEditText server = rootView.findViewById(id);
      if (server == null) {
        break missingId;
      }

      id = R.id.upload;
      AppCompatButton upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatEditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast holds only when the given root is a LinearLayoutCompat; any other view passed to
      // bind throws ClassCastException here.
      return new UploadToCloudBinding((LinearLayoutCompat) rootView, password, qrScan, server,
          upload, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
