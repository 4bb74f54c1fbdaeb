package com.brinetec.android.plugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetec.android.plugin.c.PrefsStore;

public final class ProgressDialog2 extends Dialog
{
  private static ProgressDialog2 instance = null;
  private TextView loadingText;

  private ProgressDialog2(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    int i = PrefsStore.getResourceId(paramContext, "brinetec_plugin_wait_dialog", "layout");
    View localView = localLayoutInflater.inflate(i, null);
    int j = PrefsStore.getResourceId(paramContext, "brinetec_waitHttpResDialog", "id");
    LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(j);
    int k = PrefsStore.getResourceId(paramContext, "brinetec_loading_text", "id");
    this.loadingText = ((TextView)localView.findViewById(k));
    setContentView(localLinearLayout);
  }

  public static void hideDialog()
  {
    if ((instance != null) && (instance.isShowing()))
      instance.dismiss();
    instance = null;
    Log.i("sdkplugin", "ProgressDialog -close");
  }

  public static void showWithMessage(Context paramContext, String paramString)
  {
    if ((instance == null) || (!instance.isShowing()))
    {
      instance = new ProgressDialog2(paramContext, PrefsStore.getResourceId(paramContext, "brinetec_fullHeightDialog", "style"));
      instance.loadingText.setText(paramString);
      instance.setCancelable(true);
      instance.show();
      Log.i("sdkplugin", "ProgressDialog -show " + paramString + " -cancelFlag=true");
      return;
    }
  }
}
