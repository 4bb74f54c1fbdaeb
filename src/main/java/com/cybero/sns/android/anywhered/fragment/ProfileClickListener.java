/*
 * One click handler for every editable row of the profile screen, choosing a branch by which view
 * was tapped. Text rows open an input dialog filled from the stored or edited value. Single-choice
 * rows open an option dialog at a computed starting position. Location rows launch
 * ModifyProvinceActivity for a result. The save button submits only when a change flag is set.
 * Each dialog or launch carries its own integer code, so its answer can be told apart from the
 * others.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.ModifyProvinceActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DefaultName;
import com.cybero.sns.android.anywhered.util.DictionaryManager;
import com.cybero.sns.android.anywhered.util.SayingProvider;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.ChoiceDialog;

final class ProfileClickListener implements android.view.View.OnClickListener
{

    ProfileClickListener(UserInfoFragment userinfofragment)
    {
        fragment = userinfofragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Views are compared by reference, so each branch fires only for the exact view object the
        // fragment holds in that field.
        if(view == fragment.signatureView)
        {
            // The stored sign, the edited sign and a fallback go to pickFirstNonEmpty; here the
            // fallback is null, while the other text rows pass an empty string.
            String s20 = UserInfoFragment.pickFirstNonEmpty(fragment.userFileData.getBaseFile().getSign(), fragment.editInfo.getBase().getSign(), null);
            // Tag 1 marks the signature dialog, and the fragment is passed in as its listener.
            ChoiceDialog choicedialog = new ChoiceDialog(fragment.getActivity(), 1, "\u8BF7\u8F93\u5165\u4E2A\u6027\u7B7E\u540D", fragment, 1);
            choicedialog.setInputText(s20);
            choicedialog.setInitialValue(fragment.editInfo.getBase().getSign());
            String s1;
            // The stored sign is used if it is set; otherwise the cached user's sex is used. That
            // value is then compared with a fixed string to pick a life or a love saying for the
            // hint.
            if(TextUtils.isEmpty(fragment.userFileData.getBaseFile().getSign()))
                s1 = PreferenceCacheHelper.getUserData(fragment.getActivity()).getSex();
            else
                s1 = fragment.userFileData.getBaseFile().getSign();
            SayingProvider lifelovesayingfactory = new SayingProvider();
            boolean flag = "\u7537".equals(s1);
            String s3;
            if(flag)
                s3 = lifelovesayingfactory.randomLifeSaying();
            else
                s3 = lifelovesayingfactory.randomLoveSaying();
            // The hint is a random saying, so it can differ each time the dialog opens.
            choicedialog.setHint(s3);
            choicedialog.setClearButtonVisible(true);
            choicedialog.show();
        } else
        if(view == fragment.characterView)
        {
            // The option list id for character depends on the cached user's sex: 18 when it equals
            // the fixed string, otherwise 20, while interests always use 19.
            int k;
            if("\u7537".equals(PreferenceCacheHelper.getUserData(fragment.getActivity()).getSex()))
                k = 18;
            else
                k = 20;
            fragment.showMultiOptionDialog(k, "\u8BF7\u9009\u62E9\u4E2A\u6027", 2, fragment.userFileData.getCharacters());
        } else
        if(view == fragment.interestView)
        {
            fragment.showMultiOptionDialog(19, "\u8BF7\u9009\u62E9\u5174\u8DA3", 3, fragment.userFileData.getInterests());
        } else
        if(view == fragment.nicknameView)
        {
            // The nickname uses the same stored-then-edited lookup as the signature, with an
            // empty-string fallback; its hint is a random default name based on the cached sex.
            String s2 = UserInfoFragment.pickFirstNonEmpty(fragment.userFileData.getBaseFile().getName(), fragment.editInfo.getBase().getName(), "");
            ChoiceDialog choicedialog4 = new ChoiceDialog(fragment.getActivity(), 1, "\u8BF7\u8F93\u5165\u6635\u79F0", fragment, 5);
            choicedialog4.setInputText(s2);
            choicedialog4.setInitialValue(fragment.editInfo.getBase().getSign());
            choicedialog4.setHint((new DefaultName()).randomName(PreferenceCacheHelper.getUserData(fragment.getActivity()).getSex()));
            choicedialog4.setClearButtonVisible(true);
            choicedialog4.show();
        } else
        // gender, age and constellation are not edited directly
        if(view == fragment.genderView)
            return;
        else
        if(view == fragment.birthdayView)
            fragment.showBirthdayPicker();
        else
        if(view == fragment.ageView || view == fragment.constellationView)
            return;
        else
        if(view == fragment.collegeView)
        {
            // The college is free text, so it goes through showInputDialog with tag 10 and a null
            // note.
            String s = UserInfoFragment.pickFirstNonEmpty(fragment.userFileData.getBaseFile().getCollege(), fragment.editInfo.getBase().getCollege(), "");
            fragment.showInputDialog("\u8BF7\u8F93\u5165\u5C31\u8BFB\u7684\u5927\u5B66", 10, s, fragment.editInfo.getBase().getCollege(), null);
        } else
        if(view == fragment.liveLocationView)
        {
            // Province and city are put into the intent only when they are non-empty, so a blank
            // field adds no extra at all rather than an empty string.
            Intent intent3 = new Intent(fragment.getActivity(), ModifyProvinceActivity.class);
            String s44 = fragment.userFileData.getBaseFile().getLiveProv();
            if(!TextUtils.isEmpty(s44))
                intent3.putExtra("MODIFYUSERPROVINCE_PROVINCE", s44);
            String s45 = fragment.userFileData.getBaseFile().getLiveCity();
            if(!TextUtils.isEmpty(s45))
                intent3.putExtra("MODIFYUSERPROVINCE_CITY", s45);
            intent3.putExtra(ModifyProvinceActivity.EXTRA_TITLE, "\u4FEE\u6539\u4F4F\u6240");
            // Request codes 4, 5 and 6 keep the home, hometown and target location pickers apart
            // when their results come back.
            fragment.startActivityForResult(intent3, 4);
        } else
        if(view == fragment.hometownView)
        {
            Intent intent2 = new Intent(fragment.getActivity(), ModifyProvinceActivity.class);
            String s42 = fragment.userFileData.getBaseFile().getHomeProv();
            if(!TextUtils.isEmpty(s42))
                intent2.putExtra("MODIFYUSERPROVINCE_PROVINCE", s42);
            String s43 = fragment.userFileData.getBaseFile().getHomeCity();
            if(!TextUtils.isEmpty(s43))
                intent2.putExtra("MODIFYUSERPROVINCE_CITY", s43);
            intent2.putExtra(ModifyProvinceActivity.EXTRA_TITLE, "\u4FEE\u6539\u5BB6\u4E61");
            fragment.startActivityForResult(intent2, 5);
        } else
        if(view == fragment.heightView)
        {
            // For height, a stored value that is null or 0 counts as unset and selects 0;
            // otherwise 150 is subtracted, so 170 selects 20.
            Short stature = fragment.userFileData.getBaseFile().getStature();
            short selection;
            if(stature == null || stature.shortValue() == 0)
                selection = 0;
            else
                selection = (short)(stature.shortValue() - 150);
            Short editedStature = fragment.editInfo.getBase().getStature();
            // A non-zero edited height overrides the stored one, so reopening the dialog starts at
            // the user's pending choice, not the saved one.
            if(editedStature != null && editedStature.shortValue() != 0)
                selection = (short)(fragment.editInfo.getBase().getStature().shortValue() - 150);
            // The stored stature is passed as the last argument whether or not an edited value
            // chose the selection.
            fragment.showSingleOptionDialog(DictionaryManager.heightOptions(), "\u8BF7\u9009\u62E9\u8EAB\u9AD8", 13, Short.valueOf(selection), fragment.userFileData.getBaseFile().getStature());
        } else
        if(view == fragment.weightView)
        {
            // Weight works the same way with an offset of 40: a stored 65 selects 25, and a
            // non-zero edited value wins.
            Short short4 = fragment.userFileData.getBaseFile().getAvoirdupois();
            short selection2;
            if(short4 == null || short4.shortValue() == 0)
                selection2 = 0;
            else
                selection2 = (short)(short4.shortValue() - 40);
            Short editedAvoirdupois = fragment.editInfo.getBase().getAvoirdupois();
            if(editedAvoirdupois != null && editedAvoirdupois.shortValue() != 0)
                selection2 = (short)(editedAvoirdupois.shortValue() - 40);
            fragment.showSingleOptionDialog(DictionaryManager.weightOptions(), "\u8BF7\u9009\u62E9\u4F53\u91CD", 14, Short.valueOf(selection2), fragment.userFileData.getBaseFile().getAvoirdupois());
        } else
        if(view == fragment.bloodTypeView)
        {
            // decrementSelection takes the stored and edited codes and returns the starting
            // selection; the stored code is also passed as the dialog's last argument.
            Short short3 = UserInfoFragment.decrementSelection(fragment.userFileData.getBaseFile().getBlood(), fragment.editInfo.getBase().getBlood());
            fragment.showOptionDialog(7, "\u8BF7\u9009\u62E9\u8840\u578B", 15, short3, fragment.userFileData.getBaseFile().getBlood());
        } else
        if(view == fragment.educationView)
        {
            Short short5 = UserInfoFragment.decrementSelection(fragment.userFileData.getBaseFile().getEducation(), fragment.editInfo.getBase().getEducation());
            fragment.showOptionDialog(2, "\u8BF7\u9009\u62E9\u5B66\u5386", 16, short5, fragment.userFileData.getBaseFile().getEducation());
        } else
        if(view == fragment.jobView)
        {
            Short.valueOf((short)0);
            Short vocation;
            // Job codes go through CommonUtil.mapShortCode and then lose 70. Any non-null edited
            // value wins over the stored one, and 0 is used when neither is set.
            if(fragment.editInfo.getBase().getVocation() != null)
                vocation = Short.valueOf((short)(Short.valueOf(CommonUtil.mapShortCode(fragment.editInfo.getBase().getVocation())).shortValue() - 70));
            else
            if(fragment.userFileData.getBaseFile().getVocation() != null)
                vocation = Short.valueOf((short)(Short.valueOf(CommonUtil.mapShortCode(fragment.userFileData.getBaseFile().getVocation())).shortValue() - 70));
            else
                vocation = Short.valueOf((short)0);
            fragment.showOptionDialog(1, "\u8BF7\u9009\u62E9\u804C\u4E1A", 17, vocation, fragment.userFileData.getBaseFile().getVocation());
        } else
        if(view == fragment.incomeView)
        {
            Short short6 = UserInfoFragment.decrementSelection(fragment.userFileData.getBaseFile().getWorkMoney(), fragment.editInfo.getBase().getWorkMoney());
            fragment.showOptionDialog(8, "\u8BF7\u9009\u62E9\u6536\u5165", 18, short6, fragment.userFileData.getBaseFile().getWorkMoney());
        } else
        if(view == fragment.bodyPartView)
        {
            // Body part, distance love, cohabiting, children and living with parents all read both
            // stored and edited values from the habit section, not the base file.
            Short short7 = UserInfoFragment.decrementSelection(fragment.userFileData.getHabit().getBodyPart(), fragment.editInfo.getHabit().getBodyPart());
            fragment.showOptionDialog(9, "\u8BF7\u9009\u62E9\u9B45\u529B\u90E8\u4F4D ", 19, short7, fragment.userFileData.getHabit().getBodyPart());
        } else
        if(view == fragment.maritalView)
        {
            Short short8 = UserInfoFragment.decrementSelection(fragment.userFileData.getBaseFile().getMarital(), fragment.editInfo.getBase().getMarital());
            fragment.showOptionDialog(3, "\u8BF7\u9009\u62E9\u5A5A\u59FB ", 20, short8, fragment.userFileData.getBaseFile().getMarital());
        } else
        if(view == fragment.houseView)
        {
            Short short9 = UserInfoFragment.decrementSelection(fragment.userFileData.getBaseFile().getHouse(), fragment.editInfo.getBase().getHouse());
            fragment.showOptionDialog(10, "\u8BF7\u9009\u62E9\u4F4F\u623F\u60C5\u51B5 ", 21, short9, fragment.userFileData.getBaseFile().getHouse());
        } else
        if(view == fragment.areaLoveView)
        {
            Short short10 = UserInfoFragment.decrementSelection(fragment.userFileData.getHabit().getAreaLove(), fragment.editInfo.getHabit().getAreaLove());
            // Option list 13 is shared with the cohabiting row below, while each row keeps its own
            // tag, 22 and 24.
            fragment.showOptionDialog(13, "\u63A5\u53D7\u5F02\u5730\u604B ", 22, short10, fragment.userFileData.getHabit().getAreaLove());
        } else
        if(view == fragment.favoriteView)
        {
            Short short11 = UserInfoFragment.decrementSelection(fragment.userFileData.getBaseFile().getFavorite(), fragment.editInfo.getBase().getFavorite());
            fragment.showOptionDialog(12, "\u8BF7\u9009\u62E9\u559C\u6B22\u7C7B\u578B ", 23, short11, fragment.userFileData.getBaseFile().getFavorite());
        } else
        if(view == fragment.sexFirstView)
        {
            Short short12 = UserInfoFragment.decrementSelection(fragment.userFileData.getHabit().getSexFirst(), fragment.editInfo.getHabit().getSexFirst());
            fragment.showOptionDialog(13, "\u63A5\u53D7\u5A5A\u524D\u540C\u5C45 ", 24, short12, fragment.userFileData.getHabit().getSexFirst());
        } else
        if(view == fragment.needKidsView)
        {
            Short short13 = UserInfoFragment.decrementSelection(fragment.userFileData.getHabit().getNeedKids(), fragment.editInfo.getHabit().getNeedKids());
            fragment.showOptionDialog(15, "\u60F3\u8981\u5C0F\u5B69", 26, short13, fragment.userFileData.getHabit().getNeedKids());
        } else
        if(view == fragment.withParentView)
        {
            Short short14 = UserInfoFragment.decrementSelection(fragment.userFileData.getHabit().getWithParent(), fragment.editInfo.getHabit().getWithParent());
            fragment.showOptionDialog(14, "\u7236\u6BCD\u540C\u4F4F", 25, short14, fragment.userFileData.getHabit().getWithParent());
        } else
        if(view == fragment.targetLocationView)
        {
            // The target location picker passes only a province, unlike the user's own location
            // pickers, which also pass a city.
            Intent intent1 = new Intent(fragment.getActivity(), ModifyProvinceActivity.class);
            String s40 = fragment.userFileData.getLeobudFile().getProv();
            if(!TextUtils.isEmpty(s40))
                intent1.putExtra("MODIFYUSERPROVINCE_PROVINCE", s40);
            intent1.putExtra(ModifyProvinceActivity.EXTRA_TITLE, "TA\u7684\u4F4F\u6240");
            fragment.startActivityForResult(intent1, 6);
        } else
        if(view == fragment.targetAgeView)
        {
            // The target rows read both stored and edited values from the leobud section.
            Short short15 = UserInfoFragment.decrementSelection(fragment.userFileData.getLeobudFile().getAge(), fragment.editInfo.getLeobud().getAge());
            fragment.showOptionDialog(16, "\u7236\u6BCD\u540C\u4F4F", 28, short15, fragment.userFileData.getLeobudFile().getAge());
        } else
        if(view == fragment.targetHeightView)
        {
            Short short16 = UserInfoFragment.decrementSelection(fragment.userFileData.getLeobudFile().getStature(), fragment.editInfo.getLeobud().getStature());
            fragment.showOptionDialog(17, "TA\u7684\u8EAB\u9AD8", 29, short16, fragment.userFileData.getLeobudFile().getStature());
        } else
        if(view == fragment.targetEducationView)
        {
            Short short17 = UserInfoFragment.decrementSelection(fragment.userFileData.getLeobudFile().getEducation(), fragment.editInfo.getLeobud().getEducation());
            fragment.showOptionDialog(2, "TA\u7684\u5B66\u5386", 30, short17, fragment.userFileData.getLeobudFile().getEducation());
        } else
        if(view == fragment.targetIncomeView)
        {
            Short short18 = UserInfoFragment.decrementSelection(fragment.userFileData.getLeobudFile().getWorkMoney(), fragment.editInfo.getLeobud().getWorkMoney());
            fragment.showOptionDialog(8, "TA\u7684\u6536\u5165", 31, short18, fragment.userFileData.getLeobudFile().getWorkMoney());
        } else
        if(view == fragment.qqView)
        {
            String s37 = UserInfoFragment.pickFirstNonEmpty(fragment.userFileData.getBaseFile().getQq(), fragment.editInfo.getBase().getQq(), "");
            // The contact rows pass the same note string as the last showInputDialog argument,
            // where the college row passes null.
            fragment.showInputDialog("\u8BF7\u8F93\u5165QQ\u53F7", 32, s37, fragment.editInfo.getBase().getQq(), "VIP\u7528\u6237\u53EF\u4EE5\u67E5\u770B\u60A8\u7684\u8054\u7CFB\u4FE1\u606F\uFF0C\u63D0\u9AD8\u4F18\u8D28\u5F02\u6027\u4EA4\u53CB\u6210\u529F\u7387");
        } else
        if(view == fragment.weixinView)
        {
            String s35 = UserInfoFragment.pickFirstNonEmpty(fragment.userFileData.getBaseFile().getWeixin(), fragment.editInfo.getBase().getWeixin(), "");
            fragment.showInputDialog("\u8BF7\u8F93\u5165\u5FAE\u4FE1\u53F7", 33, s35, fragment.editInfo.getBase().getWeixin(), "VIP\u7528\u6237\u53EF\u4EE5\u67E5\u770B\u60A8\u7684\u8054\u7CFB\u4FE1\u606F\uFF0C\u63D0\u9AD8\u4F18\u8D28\u5F02\u6027\u4EA4\u53CB\u6210\u529F\u7387");
        } else
        if(view == fragment.phoneView)
        {
            String s33 = UserInfoFragment.pickFirstNonEmpty(fragment.userFileData.getBaseFile().getPhone(), fragment.editInfo.getBase().getPhone(), "");
            fragment.showInputDialog("\u8BF7\u8F93\u5165\u624B\u673A\u53F7", 34, s33, fragment.editInfo.getBase().getPhone(), "VIP\u7528\u6237\u53EF\u4EE5\u67E5\u770B\u60A8\u7684\u8054\u7CFB\u4FE1\u606F\uFF0C\u63D0\u9AD8\u4F18\u8D28\u5F02\u6027\u4EA4\u53CB\u6210\u529F\u7387");
        } else
        if(view == fragment.saveButton)
        {
            // Saving needs albumChanged, set by PhotoReorderListener, or infoChanged, set by
            // BirthdaySetListener; otherwise only a toast is shown.
            if(fragment.albumChanged || fragment.infoChanged)
                fragment.saveProfile();
            else
                Toast.makeText(fragment.getActivity(), "\u4F60\u6CA1\u6709\u505A\u66F4\u6539\u54E6~~", Toast.LENGTH_SHORT).show();
        } else
        if(view == fragment.voicePlayButton && fragment.isVoiceCached(fragment.userFileData.getBaseFile().getAudio()))
            fragment.playVoice();
    }

    final UserInfoFragment fragment;
}
