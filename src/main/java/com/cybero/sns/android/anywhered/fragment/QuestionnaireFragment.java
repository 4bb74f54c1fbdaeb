/*
 * Runs a five-question profile questionnaire, one question at a time in a single list.
 * onViewCreated builds the five prompts with option lists from DictionaryManager and shows the
 * first. Each tap goes to OptionClickListener, which fills userDetail and calls nextStep; the
 * fifth answer submits through DetailSubmitTask. Pressing back part-way submits whatever has been
 * collected and leaves for the main screen. step, options and userDetail are shared with the
 * listener and the adapter.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.CompositeKey;
import com.cybero.sns.android.anywhere.model.UserFilter;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DictionaryManager;
import com.ixvodex.hissian.params.UserDetailParam;

import java.util.ArrayList;
import java.util.List;

public final class QuestionnaireFragment extends BaseFragment
{

    /**
     * step starts at 0, so the first nextStep shows question 1. userDetail stays null until the
     * first answer.
     */
    public QuestionnaireFragment()
    {
        step = 0;
        options = new ArrayList<CompositeKey>();
        userDetail = null;
        // One image per step, indexed by step minus one.
        stepImages = (new int[] {
            R.drawable.question_step_1, R.drawable.question_step_2, R.drawable.question_step_3, R.drawable.question_step_4, R.drawable.question_step_5
        });
        submitCallback = new QuestionnaireSubmitCallback(this);
    }

    /**
     * Shows the next question as step/5 progress, swapping the step image and prompt and refilling
     * the shared options list. At step 5 it does nothing.
     */
    public final void nextStep()
    {
        if(step != 5)
        {
            // The post-increment reads the old index and leaves step one ahead. From step 0 it
            // shows questions.get(0), then the text 1/5 and stepImages[0].
            UserFilter userfilter = questions.get(step++);
            progressText.setText((new StringBuilder()).append(step).append("/5").toString());
            stepImage.setImageResource(stepImages[-1 + step]);
            questionText.setText(userfilter.keyword);
            options.clear();
            // clear and addAll keep the same list object the adapter holds, so
            // notifyDataSetChanged is enough to redraw.
            options.addAll(userfilter.keys);
            adapter.notifyDataSetChanged();
        }
    }

    public final void inflateLayout()
    {
        addContentView(R.layout.regist_boy_question_acitivty);
    }

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK; every other key goes to the superclass.
        if(i != 4)
            flag = super.onKeyDown(i, keyevent);
        else
        {
            // If at least one answer was given, the partial details are submitted before leaving.
            // flag stays false for back.
            if(userDetail != null)
                (new DetailSubmitTask(this, submitCallback, userDetail)).executeParallel(new Void[0]);
            Intent intent = new Intent(getActivity(), SlidingFragmentActivity.class);
            intent.setFlags(0x4000000);
            startActivity(intent);
            finish();
        }
        return flag;
    }

    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        stepImage = (ImageView)view.findViewById(R.id.question_step_image);
        progressText = (TextView)view.findViewById(R.id.question_progress_text);
        questionText = (TextView)view.findViewById(R.id.question_text);
        // Five prompts, paired with the dictionary items for ids 1 to 5 in order.
        // OptionClickListener maps steps 1 to 5 to vocation, education, marital, interest and
        // character, so this order must match.
        List<UserFilter> arraylist = new ArrayList<UserFilter>();
        UserFilter userfilter = new UserFilter();
        userfilter.keyword = "\u6211\u662f\u4f01\u4e1a\u804c\u5de5\uff0c\u4f60\u662f\u505a\u4ec0\u4e48\u7684\u5440\uff1f";
        userfilter.keys = DictionaryManager.getInstance(getMyApplication()).getItems(Integer.valueOf(1));
        arraylist.add(userfilter);
        userfilter = new UserFilter();
        userfilter.keyword = "\u6211\u73b0\u5728\u5728\u5e7f\u4e1c\uff0c\u4eca\u5e7421\u5c81\uff0c\u6211\u80fd\u77e5\u9053\u4f60\u662f\u4ec0\u4e48\u5b66\u5386\u5417\uff1f";
        userfilter.keys = DictionaryManager.getInstance(getMyApplication()).getItems(Integer.valueOf(2));
        arraylist.add(userfilter);
        userfilter = new UserFilter();
        userfilter.keyword = "\u621125\u5c81\uff0c\u672a\u5a5a\uff0c\u4f60\u7ed3\u5a5a\u4e86\u4e48\uff1f";
        userfilter.keys = DictionaryManager.getInstance(getMyApplication()).getItems(Integer.valueOf(3));
        arraylist.add(userfilter);
        userfilter = new UserFilter();
        userfilter.keyword = "\u6211\u4eca\u5e7417\u5c81\uff0c\u4f60\u5e73\u65f6\u6709\u4ec0\u4e48\u5174\u8da3\u7231\u597d\u5417\uff1f";
        userfilter.keys = DictionaryManager.getInstance(getMyApplication()).getItems(Integer.valueOf(4));
        arraylist.add(userfilter);
        userfilter = new UserFilter();
        userfilter.keyword = "\u6211\u662f\u5e7f\u4e1c\u4eba\uff0c\u80fd\u8bf4\u8bf4\u4f60\u662f\u4e2a\u4ec0\u4e48\u6027\u683c\u7684\u4eba\u4e48\uff1f";
        userfilter.keys = DictionaryManager.getInstance(getMyApplication()).getItems(Integer.valueOf(5));
        arraylist.add(userfilter);
        questions = arraylist;
        optionList = (ListView)view.findViewById(R.id.option_list);
        // The adapter wraps the options list itself, which nextStep refills.
        adapter = new OptionAdapter(this, getActivity(), options);
        optionList.setAdapter(adapter);
        optionList.setOnItemClickListener(new OptionClickListener(this));
        nextStep();
    }

    private ImageView stepImage;
    private TextView progressText;
    private TextView questionText;
    private ListView optionList;
    private List<UserFilter> questions;
    OptionAdapter adapter;
    private List<CompositeKey> options;
    /**
     * The number of questions shown so far, from 0 to 5; OptionClickListener reads it to choose
     * which detail to set.
     */
    int step;
    UserDetailParam userDetail;
    private int stepImages[];
    TaskCallback submitCallback;
}
