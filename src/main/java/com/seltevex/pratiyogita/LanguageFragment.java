/*
 * Lets the user pick the app language and the exams they prepare for, and keeps both in the
 * default shared preferences. onCreateView inflates the layout, wires the two edit icons to the
 * language and exam dialogs, and fills the two text views through PopulateValues. PopulateValues
 * loads the stored language code and exam string into the fields that both dialogs start from, so
 * it must run before either dialog opens. Each dialog changes those fields and calls
 * SavePreferences, which writes both keys in one commit. The language dialog then restarts the app
 * through LoadingActivity, while the exam dialog only refreshes this screen.
 */
package com.seltevex.pratiyogita;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

public class LanguageFragment extends Fragment {private static final String LOGCAT = "seltevex";

    /**
     * Holds the stored code "hi" or "en" after PopulateValues, but the display name "Hindi" or
     * "English" once a choice is made in the language dialog; SavePreferences turns names back
     * into codes.
     */
    private String Selected_Language = "";
    /**
     * Comma-joined exam labels that keep their padding spaces, for example " SSC , PSC ".
     */
    private String Selected_Exam = "";
    /**
     * The padding spaces are part of each label because the saved exam string is built from these
     * labels and later matched against them exactly.
     */
    String[] Exam_Items_List = {" SSC ", " GATE ", " PSC ", " UPSC ", " RAILWAY ", " BANK ", " IES ", " OTHERS "};


    private View rootView;
    Context thiscontext;


    public boolean isShowLog = false;


    Boolean isInternetPresent = false;
    String full_name,email,address,phone,dob,passwd;
    public Boolean isSuccess=false;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_exam, container, false);


        // The container's context is used both for preferences and as the dialog owner, so this
        // method needs a non-null container.
        thiscontext=container.getContext();

            ((ImageView) rootView.findViewById(R.id.imageView_EditLanguage)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSelectLanguage();
                }
            });

        ((ImageView) rootView.findViewById(R.id.imageView_EditExam)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectExam();
            }
        });

            PopulateValues();

            return rootView;
    }

    /**
     * Maps a display name from the language dialog to its code. A value already in code form, as
     * when OK is pressed without touching the list, passes through unchanged. Both keys are
     * written together, so saving exams also rewrites the language, and the category modify date
     * is reset to empty on every save.
     */
    private void SavePreferences() {
        if(Selected_Language.equals("Hindi"))
        {
            Selected_Language="hi";
        }
        else if(Selected_Language.equals("English"))
        {
            Selected_Language="en";
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thiscontext.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LANGUAGE", Selected_Language);
        editor.putString("EXAM_PREP_FOR", Selected_Exam);
        editor.putString("LAST_MODIFY_DATE_CATEGORY", "");
        // commit writes synchronously, so the values are stored before ShowLoadingActivity starts
        // the screen that reads them.
        editor.commit();

    }

    public void PopulateValues()
    {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thiscontext.getApplicationContext());

        // A missing language defaults to "en", so the screen shows English even when nothing was
        // saved; any other unknown code leaves the name blank.
        Selected_Language=prefs.getString("LANGUAGE", "en");
        Selected_Exam=prefs.getString("EXAM_PREP_FOR", "");

        // Display name for the stored language code
        String languageName="";
        if(Selected_Language.equals("hi"))
        {
            languageName="Hindi";
        }
        else if(Selected_Language.equals("en"))
        {
            languageName="English";
        }

        ((TextView) rootView.findViewById(R.id.txtLanguage)).setText(languageName);
        ((TextView) rootView.findViewById(R.id.txtExam)).setText(Selected_Exam);
    }


    public void ShowSelectLanguage()
    {

        // Index 0 is Hindi and index 1 is English, matching the switch in the click listener
        // below; any stored code other than "en" preselects Hindi.
        CharSequence []items={" Hindi "," English "};
        int selection=0;
        if(Selected_Language.equals("en"))
        {
            selection=1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(thiscontext);
        // Set the dialog title
        builder.setTitle("Select Language")
                // Specify the list array, the item selected by default,
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(items, selection,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch(which){
                                    case(0):
                                        Selected_Language="Hindi";
                                        break;
                                    case(1):
                                        Selected_Language="English";
                                        break;
                                }
                            }
                        })
                // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Save the chosen language and reload the app
                        SavePreferences();
                        ShowLoadingActivity();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Drops the language picked in the dialog for the stored one.
                        PopulateValues();
                    }
                });

        builder.create().show();
    }


    public void ShowLoadingActivity()
    {
        // Starts the loading screen again, which reads the saved language and opens that
        // language's database; FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
        // LoadingActivity in the task.
        Intent i = new Intent(getActivity(), LoadingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    public void ShowSelectExam() {

        final CharSequence []items=Exam_Items_List;
        final ArrayList seletedItems = new ArrayList();
        // Splitting " SSC , PSC " on commas gives " SSC " and " PSC ", which equal the padded
        // labels. An empty saved string yields one empty entry that matches nothing.
        String []Selected_Exam_list=Selected_Exam.split("[,]");
        boolean [] checkbox=new boolean[Exam_Items_List.length];
        for(int i=0;i<Exam_Items_List.length;i++)
        {
            if(Arrays.asList(Selected_Exam_list).contains(Exam_Items_List[i])) {
                checkbox[i]=true;
                seletedItems.add(i);
            }
            else
            {
                checkbox[i]=false;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(thiscontext);
        builder.setTitle("Select Exam Preparing")

                .setMultiChoiceItems(items,  checkbox,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {
                                    seletedItems.add(which);
                                } else if (seletedItems.contains(which)) {
                                    // Integer.valueOf makes this remove by value; remove(int)
                                    // would instead drop the entry at position which.
                                    seletedItems.remove(Integer.valueOf(which));
                                }
                            }

                        })

                // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Selected_Exam="";
                        // Labels are joined in the order they were ticked, not list order: ticking
                        // PSC then SSC gives " PSC , SSC ,", which is trimmed below to " PSC , SSC
                        // ". With nothing ticked the string stays empty.
                        for(int i=0;i<seletedItems.size();i++)
                        {
                            Selected_Exam+=items[(Integer)seletedItems.get(i)]+",";
                        }
                        if(Selected_Exam!=null && Selected_Exam.length()>0)
                        {
                            Selected_Exam=Selected_Exam.substring(0,Selected_Exam.length()-1);
                        }

                        SavePreferences();
                        // Refreshes the text views from what was just saved; the language is still
                        // in code form, as PopulateValues loaded it.
                        PopulateValues();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.create().show();


    }

}
