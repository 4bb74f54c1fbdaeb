package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;

final class ModifyResultCallback extends TaskCallback
{

    ModifyResultCallback(RegisterPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    final RegisterPasswordFragment fragment;
}
