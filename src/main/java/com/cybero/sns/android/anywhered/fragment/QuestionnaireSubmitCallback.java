/*
 * Reports the outcome of the questionnaire submission that DetailSubmitTask delivers.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;

final class QuestionnaireSubmitCallback extends TaskCallback
{

    QuestionnaireSubmitCallback(QuestionnaireFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public final void onResult(int sid, Object result, Exception ex)
    {
        // Only task id 122, the id DetailSubmitTask reports, is handled.
        if(sid != 122)
            return;
        // A null result means the request threw, and a generic connection-failure toast appears. A
        // result other than exactly "success" shows the server description if it is non-empty, and
        // stays silent otherwise.
        if(result != null)
        {
            BaseData baseData = (BaseData) result;
            if (!"success".equals(baseData.getResult())) {
                if(!TextUtils.isEmpty(baseData.getDesc())) {
                    Toast.makeText(fragment.getActivity(),baseData.getDesc() , Toast.LENGTH_SHORT).show();
                }
            }
        }
        else
            Toast.makeText(fragment.getActivity(), "连接服务器失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    final QuestionnaireFragment fragment;
}
