/*
 * Records each questionnaire answer and drives the step sequence. The tapped option's code goes
 * into the UserDetailParam field chosen by the current step, then the fragment advances. On the
 * fifth answer the details are submitted and the user is sent to the main screen.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhere.model.CompositeKey;
import com.ixvodex.hissian.params.UserDetailParam;

final class OptionClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    OptionClickListener(QuestionnaireFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        CompositeKey item = (CompositeKey)fragment.adapter.getItem(i);
        // nextStep has already incremented step, so it runs from 1 to 5 while a question is shown.
        switch(fragment.step)
        {
        case 1:
            // The first answer creates a fresh UserDetailParam, and later steps use that same
            // object.
            fragment.userDetail = new UserDetailParam();
            fragment.userDetail.setVocation(item.code);
            break;
        case 2:
            fragment.userDetail.setEducation(item.code);
            break;
        case 3:
            fragment.userDetail.setMarital(item.code);
            break;
        case 4:
            fragment.userDetail.setInterest(item.code);
            break;
        case 5:
            fragment.userDetail.setCharacter(item.code);
            // The submit runs in parallel while the fragment finishes at once. The return skips
            // nextStep, which does nothing at step 5.
            new DetailSubmitTask(fragment, fragment.submitCallback, fragment.userDetail).executeParallel(new Void[0]);
            Intent intent = new Intent(fragment.getActivity(), SlidingFragmentActivity.class);
            // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(0x4000000);
            fragment.startActivity(intent);
            fragment.finish();
            return;
        default:
            break;
        }
        fragment.nextStep();
    }

    final QuestionnaireFragment fragment;
}
