/*
 * Preference screen that edits the OCR predictor settings, either by choosing a pre-installed
 * preset or by entering custom values. onCreate builds index-aligned preset lists, filled from
 * string resources, and binds the preference widgets. onResume registers this activity as the
 * change listener and refreshes the screen. updatePreferenceState is the one place that syncs
 * state: when custom settings are off it copies the chosen preset into the individual keys. It
 * then enables the fields only in custom mode and shows the stored values as text and summaries.
 */
package com.baidu.paddle.lite.demo.ocr;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import app.ocr.engine.core.support.common.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatPreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The widgets below are bound by key in onCreate and stay null until then, so
     * updatePreferenceState must not run earlier.
     */
    public ListPreference choosePreInstalledModelPref = null;
    public CheckBoxPreference enableCustomSettingsPref = null;
    public EditTextPreference modelPathPref = null;
    public EditTextPreference labelPathPref = null;
    public EditTextPreference imagePathPref = null;
    public ListPreference cpuThreadNumPref = null;
    public ListPreference cpuPowerModePref = null;
    public ListPreference inputColorFormatPref = null;
    public EditTextPreference inputShapePref = null;
    public EditTextPreference inputMeanPref = null;
    public EditTextPreference inputStdPref = null;
    public EditTextPreference scoreThresholdPref = null;

    /**
     * Preset lists, all the same length and index-aligned: entry i of each list belongs to the
     * preset whose model path is entry i of modelPaths.
     */
    public List<String> modelPaths = null ;
    public List<String> labelPaths = null ;
    public List<String> imagePaths = null ;
    public List<String> inputShapes = null;
    public List<String> cpuThreadNums = null;
    public List<String> cpuPowerModes = null;
    public List<String> inputColorFormats = null;
    public List<String> inputMeans = null;
    public List<String> inputStds = null;
    public List<String> scoreThresholds = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        AppCompatDelegate delegate = this.getDelegate();
        ActionBar actionBar = delegate.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        modelPaths = new ArrayList<String>();
        labelPaths = new ArrayList<String>();
        imagePaths = new ArrayList<String>();
        inputShapes = new ArrayList<String>();
        cpuThreadNums = new ArrayList<String>();
        cpuPowerModes = new ArrayList<String>();
        inputColorFormats = new ArrayList<String>();
        inputMeans = new ArrayList<String>();
        inputStds = new ArrayList<String>();
        scoreThresholds = new ArrayList<String>();

        // Add Pre-installed model names to choose
        modelPaths.add(getString(R.string.MODEL_PATH_DEFAULT));
        // Each list gets exactly one entry, so the chooser offers a single preset; adding a preset
        // means appending to every list in the same position.
        labelPaths.add(getString(R.string.LABEL_PATH_DEFAULT));
        imagePaths.add(getString(R.string.IMAGE_PATH_DEFAULT));
        cpuThreadNums.add(getString(R.string.CPU_THREAD_NUM_DEFAULT));
        cpuPowerModes.add(getString(R.string.CPU_POWER_MODE_DEFAULT));
        inputColorFormats.add(getString(R.string.INPUT_COLOR_FORMAT_DEFAULT));
        inputShapes.add(getString(R.string.INPUT_SHAPE_DEFAULT));
        inputMeans.add(getString(R.string.INPUT_MEAN_DEFAULT));
        inputStds.add(getString(R.string.INPUT_STD_DEFAULT));
        scoreThresholds.add(getString(R.string.SCORE_THRESHOLD_DEFAULT));
        choosePreInstalledModelPref = (ListPreference) findPreference(getString(R.string.CHOOSE_PRE_INSTALLED_MODEL_KEY));
        String[] entries = new String[modelPaths.size()];
        for (int i =0; i<modelPaths.size();i++) {
            // Shows only the last path segment as the entry label, so "a/b/model" becomes "model";
            // a path with no slash is kept whole because lastIndexOf returns -1 and substring
            // starts at 0.
            entries[i] = modelPaths.get(i).substring(modelPaths.get(i).lastIndexOf("/")+1);
        }
        choosePreInstalledModelPref.setEntries(entries);
        // Entry values stay full paths, so the stored choice is a model path, and
        // updatePreferenceState finds the preset index by matching it.
        choosePreInstalledModelPref.setEntryValues(modelPaths.toArray(new String[modelPaths.size()]));

        // Each findPreference result is cast to the widget type declared for that key in the
        // settings XML; a different type there throws ClassCastException.
        enableCustomSettingsPref = (CheckBoxPreference) findPreference(getString(R.string.ENABLE_CUSTOM_SETTINGS_KEY));
        modelPathPref = (EditTextPreference) findPreference(getString(R.string.MODEL_PATH_KEY));
        modelPathPref.setTitle("Model Path (SDCard: " + StorageUtils.getSdCardDirectory() + ")");
        labelPathPref = (EditTextPreference) findPreference(getString(R.string.LABEL_PATH_KEY));
        imagePathPref = (EditTextPreference) findPreference(getString(R.string.IMAGE_PATH_KEY));
        cpuThreadNumPref = (ListPreference) findPreference(getString(R.string.CPU_THREAD_NUM_KEY));
        cpuPowerModePref = (ListPreference) findPreference(getString(R.string.CPU_POWER_MODE_KEY));
        inputColorFormatPref = (ListPreference) findPreference(getString(R.string.INPUT_COLOR_FORMAT_KEY));
        inputShapePref = (EditTextPreference) findPreference(getString(R.string.INPUT_SHAPE_KEY));
        inputMeanPref = (EditTextPreference) findPreference(getString(R.string.INPUT_MEAN_KEY));
        inputStdPref = (EditTextPreference) findPreference(getString(R.string.INPUT_STD_KEY));
        scoreThresholdPref = (EditTextPreference) findPreference(getString(R.string.SCORE_THRESHOLD_KEY));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so edits are handled only while the screen is
        // in the foreground.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // Refreshes the widgets on every resume, because no changes were received while paused.
        updatePreferenceState();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Picking a preset turns custom mode off, so the following updatePreferenceState
        // overwrites the individual fields with that preset's values.
        if (key.equals(getString(R.string.CHOOSE_PRE_INSTALLED_MODEL_KEY))) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(getString(R.string.ENABLE_CUSTOM_SETTINGS_KEY), false);
            // commit writes synchronously, so the flag is already stored when
            // updatePreferenceState reads it below.
            editor.commit();
        }
        // Runs for every key, so any edit re-syncs enabled states and summaries.
        updatePreferenceState();
    }

    public final void updatePreferenceState() {
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        boolean isEnableCustomSettings = sharedPreferences.getBoolean(getString(R.string.ENABLE_CUSTOM_SETTINGS_KEY), false);
        // With no stored choice, the default model path is used; that is the value of the only
        // preset, so findIndexOfValue returns 0.
        String selectedModelName = sharedPreferences.getString(getString(R.string.CHOOSE_PRE_INSTALLED_MODEL_KEY),getString(R.string.MODEL_PATH_DEFAULT));
        int selectedModelIdx = choosePreInstalledModelPref.findIndexOfValue(selectedModelName);
        // An unknown model path gives -1 from findIndexOfValue. Then no preset is copied and the
        // chooser summary is left as it was, but the steps below still run.
        if (selectedModelIdx >= 0 && selectedModelIdx < modelPaths.size()) {
            // In custom mode the user's own values are kept; otherwise every field is overwritten
            // from the preset at the same index.
            if (!isEnableCustomSettings) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(getString(R.string.MODEL_PATH_KEY), modelPaths.get(selectedModelIdx));
                editor.putString(getString(R.string.LABEL_PATH_KEY), labelPaths.get(selectedModelIdx));
                editor.putString(getString(R.string.IMAGE_PATH_KEY), imagePaths.get(selectedModelIdx));
                editor.putString(getString(R.string.CPU_THREAD_NUM_KEY), cpuThreadNums.get(selectedModelIdx));
                editor.putString(getString(R.string.CPU_POWER_MODE_KEY), cpuPowerModes.get(selectedModelIdx));
                editor.putString(getString(R.string.INPUT_COLOR_FORMAT_KEY), inputColorFormats.get(selectedModelIdx));
                editor.putString(getString(R.string.INPUT_SHAPE_KEY), inputShapes.get(selectedModelIdx));
                editor.putString(getString(R.string.INPUT_MEAN_KEY), inputMeans.get(selectedModelIdx));
                editor.putString(getString(R.string.INPUT_STD_KEY), inputStds.get(selectedModelIdx));
                editor.putString(getString(R.string.SCORE_THRESHOLD_KEY), scoreThresholds.get(selectedModelIdx));
                // Committed before the reads below, so the widgets show the preset values just
                // written.
                editor.commit();
            }
            choosePreInstalledModelPref.setSummary(selectedModelName);
        }
        enableCustomSettingsPref.setChecked(isEnableCustomSettings);
        // Fields can be edited only in custom mode; in preset mode they just display the preset.
        modelPathPref.setEnabled(isEnableCustomSettings);
        labelPathPref.setEnabled(isEnableCustomSettings);
        imagePathPref.setEnabled(isEnableCustomSettings);
        cpuThreadNumPref.setEnabled(isEnableCustomSettings);
        cpuPowerModePref.setEnabled(isEnableCustomSettings);
        inputColorFormatPref.setEnabled(isEnableCustomSettings);
        inputShapePref.setEnabled(isEnableCustomSettings);
        inputMeanPref.setEnabled(isEnableCustomSettings);
        inputStdPref.setEnabled(isEnableCustomSettings);
        scoreThresholdPref.setEnabled(isEnableCustomSettings);

        // Each read falls back to the matching default resource when the key has never been
        // stored.
        String modelPath = sharedPreferences.getString(getString(R.string.MODEL_PATH_KEY), getString(R.string.MODEL_PATH_DEFAULT));
        String labelPath = sharedPreferences.getString(getString(R.string.LABEL_PATH_KEY), getString(R.string.LABEL_PATH_DEFAULT));
        String imagePath = sharedPreferences.getString(getString(R.string.IMAGE_PATH_KEY), getString(R.string.IMAGE_PATH_DEFAULT));
        String cpuThreadNum = sharedPreferences.getString(getString(R.string.CPU_THREAD_NUM_KEY), getString(R.string.CPU_THREAD_NUM_DEFAULT));
        String cpuPowerMode = sharedPreferences.getString(getString(R.string.CPU_POWER_MODE_KEY), getString(R.string.CPU_POWER_MODE_DEFAULT));
        String inputColorFormat = sharedPreferences.getString(getString(R.string.INPUT_COLOR_FORMAT_KEY), getString(R.string.INPUT_COLOR_FORMAT_DEFAULT));
        String inputShape = sharedPreferences.getString(getString(R.string.INPUT_SHAPE_KEY), getString(R.string.INPUT_SHAPE_DEFAULT));
        String inputMean = sharedPreferences.getString(getString(R.string.INPUT_MEAN_KEY), getString(R.string.INPUT_MEAN_DEFAULT));
        String inputStd = sharedPreferences.getString(getString(R.string.INPUT_STD_KEY), getString(R.string.INPUT_STD_DEFAULT));
        String scoreThreshold = sharedPreferences.getString(getString(R.string.SCORE_THRESHOLD_KEY), getString(R.string.SCORE_THRESHOLD_DEFAULT));
        modelPathPref.setSummary(modelPath);
        modelPathPref.setText(modelPath);
        labelPathPref.setSummary(labelPath);
        labelPathPref.setText(labelPath);
        imagePathPref.setSummary(imagePath);
        imagePathPref.setText(imagePath);
        // List widgets get setValue and text widgets get setText, so the edit dialogs open on the
        // stored value, while setSummary shows it on the screen.
        cpuThreadNumPref.setValue(cpuThreadNum);
        cpuThreadNumPref.setSummary(cpuThreadNum);
        cpuPowerModePref.setValue(cpuPowerMode);
        cpuPowerModePref.setSummary(cpuPowerMode);
        inputColorFormatPref.setValue(inputColorFormat);
        inputColorFormatPref.setSummary(inputColorFormat);
        inputShapePref.setSummary(inputShape);
        inputShapePref.setText(inputShape);
        inputMeanPref.setSummary(inputMean);
        inputMeanPref.setText(inputMean);
        inputStdPref.setSummary(inputStd);
        inputStdPref.setText(inputStd);
        scoreThresholdPref.setText(scoreThreshold);
        scoreThresholdPref.setSummary(scoreThreshold);
    }
}
