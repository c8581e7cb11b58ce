/*
 * Holds the settings screen's state and actions: a parental PIN kept in shared preferences,
 * history clearing and content resync handed off elsewhere, and an update check, download and
 * install sequence. Four mutable flows, plus the repository's active profile and the app-wide busy
 * and ready flows, are merged in two combine stages into one ui StateFlow. Every action here
 * changes one of those flows rather than pushing state to the screen. Install acts only once the
 * download state is CompleteState, and dismissing resets both the update result and the download
 * to their starting values.
 */
package com.velvavex.smarters.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.update.UpdateInfo;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.CheckUpdateAction;
import unnamed.ClearHistoryAction;
import unnamed.ContentRepository;
import unnamed.DownloadState;
import unnamed.DownloadState.CompleteState;
import unnamed.Idle;
import unnamed.ParentalStateCombiner;
import unnamed.SettingsUiState;
import unnamed.UpdatePromptKt;
import unnamed.UpdateResult;
import unnamed.UpdateStateCombiner;

@StabilityInferred(parameters = 0)
public final class SettingsViewModel extends ViewModel {
    public static final int $stable = 8;
    public final ContentRepository repo;
    private final StateFlow<SettingsUiState> ui;
    private final MutableStateFlow<Boolean> _parentalEnabled;
    public final MutableStateFlow<Boolean> _checkingUpdate;
    public final MutableStateFlow<UpdateResult> _updateResult;
    public final MutableStateFlow<DownloadState> _downloadState;

    public static void getUi$annotations() {
    }

    /**
     * getPrefs reaches only the static app instance, never an instance field, so it can run here
     * before any field is assigned.
     */
    public SettingsViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        // Parental control counts as enabled whenever any PIN is stored, so the flag survives
        // restarts without a separate preference.
        boolean hasPin = getPrefs().getString("parental_pin", null) != null;
        MutableStateFlow<Boolean> parentalEnabled = StateFlowKt.MutableStateFlow(hasPin ? Boolean.TRUE : Boolean.FALSE);
        this._parentalEnabled = parentalEnabled;
        MutableStateFlow<Boolean> checkingUpdate = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this._checkingUpdate = checkingUpdate;
        MutableStateFlow<UpdateResult> updateResult = StateFlowKt.MutableStateFlow(null);
        this._updateResult = updateResult;
        MutableStateFlow<DownloadState> downloadState = StateFlowKt.MutableStateFlow(Idle.INSTANCE);
        this._downloadState = downloadState;
        Flow activeProfile = contentRepository.observeActiveProfile();
        Flow busyFlow = VelvaVexApp.instance.busyFlow;
        Flow readyFlow = VelvaVexApp.instance.readyFlow;
        ParentalStateCombiner parentalStateCombiner = new ParentalStateCombiner(5, null);
        // First stage: combine waits until each of the four sources has emitted once, then calls
        // the combiner with their latest values on every later change.
        Flow settingsFlow = FlowKt.combine(activeProfile, parentalEnabled, busyFlow, readyFlow, parentalStateCombiner);
        UpdateStateCombiner updateStateCombiner = new UpdateStateCombiner(5, null);
        Idle idle = Idle.INSTANCE;
        // Second stage adds the update flags. Until it first emits, collectors see the placeholder
        // state with no profile, all flags false and Idle. WhileSubscribed(5000, Long.MAX_VALUE)
        // keeps the upstream running for 5 seconds after the last collector leaves, so a brief gap
        // such as a rotation does not restart it, and never expires the cached value.
        this.ui = FlowKt.stateIn(FlowKt.combine(settingsFlow, checkingUpdate, updateResult, downloadState, updateStateCombiner), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new SettingsUiState(null, false, false, false, false, null, idle));
    }

    public final Context getContext() {
        return VelvaVexApp.instance;
    }

    /**
     * Mask bit 1 is set, so the constructor below ignores the null and takes
     * VelvaVexApp.instance.getSettings() as the repository.
     */
    public SettingsViewModel() {
        this((ContentRepository) null, 1, (DefaultConstructorMarker) null);
    }

    private final SharedPreferences getPrefs() {
        return getContext().getSharedPreferences("alfa_settings", 0);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getParentalPin returns the new PIN immediately. The PIN is stored as given, with no checks
     * here.
     */
    public final void setParentalPin(String pin) {
        getPrefs().edit().putString("parental_pin", pin).apply();
        this._parentalEnabled.setValue(Boolean.TRUE);
    }

    /**
     * Removing the key is what the constructor tests for, so parental control also stays off after
     * the next launch.
     */
    public final void disableParental() {
        getPrefs().edit().remove("parental_pin").apply();
        this._parentalEnabled.setValue(Boolean.FALSE);
    }

    public final String getParentalPin() {
        return getPrefs().getString("parental_pin", (String) null);
    }

    /**
     * Runs on viewModelScope, so it is cancelled if the view model is cleared before it finishes.
     */
    public final void clearHistory() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearHistoryAction(this.repo));
    }

    public final void refreshAllContent() {
        VelvaVexApp.instance.startSync();
    }

    public final void checkForUpdate() {
        // A call made while the flag is still true does nothing, so only one check runs at a time.
        // The old result is cleared first so a previous answer is not shown while the new check
        // runs.
        if (!this._checkingUpdate.getValue().booleanValue()) {
            this._checkingUpdate.setValue(Boolean.TRUE);
            this._updateResult.setValue(null);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckUpdateAction(this));
        }
    }

    public final void dismissUpdateDialog() {
        this._updateResult.setValue(null);
        this._downloadState.setValue(Idle.INSTANCE);
    }

    /**
     * There is no guard here: each call starts another coroutine running updatePrompt with this
     * view model and the given info.
     */
    public final void downloadUpdate(UpdateInfo updateInfo) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdatePromptKt.updatePrompt(scope, this, updateInfo, continuation));
    }

    public final void installUpdate() {
        DownloadState downloadState = this._downloadState.getValue();
        // Any other state, including Idle after a dismiss, makes this call a no-op.
        if (downloadState instanceof CompleteState) {
            Context context = getContext();
            File apkFile = ((CompleteState) downloadState).file;
            // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
            // provider with that authority covers the file's directory.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            // FLAG_GRANT_READ_URI_PERMISSION
            intent.addFlags(1);
            // The new-task flag is needed because the context is the app instance, not an
            // Activity. The read grant lets the package installer open the content URI.
            context.startActivity(intent);
        }
    }

    /**
     * Bit 1 of mask selects the default repository; any other mask passes contentRepository
     * through unchanged.
     */
    public SettingsViewModel(ContentRepository contentRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? VelvaVexApp.instance.getSettings() : contentRepository);
    }

    public final StateFlow<SettingsUiState> getUi() {
        return this.ui;
    }
}
