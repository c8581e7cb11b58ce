package com.velvavex.smarters.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.FileProvider;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.update.UpdateInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import unnamed.ActiveProfileFlow;
import unnamed.CheckUpdateAction;
import unnamed.ClearHistoryAction;
import unnamed.CombineFlow;
import unnamed.CommonUtils;
import unnamed.CompleteState;
import unnamed.ContentRepository;
import unnamed.CoroutineContextElement;
import unnamed.CoroutineUtils;
import unnamed.DataStateFlow;
import unnamed.DefaultConstructorMarker;
import unnamed.DownloadState;
import unnamed.DownloadUpdateAction;
import unnamed.Flow2;
import unnamed.FlowOperators;
import unnamed.Idle;
import unnamed.MutableStateFlow2;
import unnamed.MutableStateHolder;
import unnamed.ParentalStateCombiner;
import unnamed.PathStrategy;
import unnamed.ReadOnlyStateFlow;
import unnamed.Scopes;
import unnamed.SettingsUiState;
import unnamed.SharedHelpers;
import unnamed.SharingPolicies;
import unnamed.StringHelper;
import unnamed.UpdateStateCombiner;
import unnamed.ViewModel;

@StabilityInferred(parameters = 0)
public final class SettingsViewModel extends ViewModel {
    public static final int $stable = 8;
    public final ContentRepository repo;
    private final ReadOnlyStateFlow ui;
    private final MutableStateFlow2 _parentalEnabled;
    public final MutableStateFlow2 _checkingUpdate;
    public final MutableStateFlow2 _updateResult;
    public final MutableStateFlow2 _downloadState;

    public static void getUi$annotations() {
    }

    public SettingsViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        boolean hasPin = getPrefs().getString("parental_pin", null) != null;
        MutableStateFlow2 parentalEnabled = CommonUtils.createNullableHolder(hasPin ? Boolean.TRUE : Boolean.FALSE);
        this._parentalEnabled = parentalEnabled;
        MutableStateFlow2 checkingUpdate = CommonUtils.createNullableHolder(Boolean.FALSE);
        this._checkingUpdate = checkingUpdate;
        MutableStateFlow2 updateResult = CommonUtils.createNullableHolder(null);
        this._updateResult = updateResult;
        MutableStateFlow2 downloadState = CommonUtils.createNullableHolder(Idle.INSTANCE);
        this._downloadState = downloadState;
        ActiveProfileFlow activeProfile = contentRepository.observeActiveProfile();
        DataStateFlow busyFlow = VelvaVexApp.instance.busyFlow;
        DataStateFlow readyFlow = VelvaVexApp.instance.readyFlow;
        Flow2[] profileSources = {activeProfile, parentalEnabled, busyFlow, readyFlow};
        ParentalStateCombiner parentalStateCombiner = new ParentalStateCombiner(5, null);
        CombineFlow settingsFlow = new CombineFlow(profileSources, parentalStateCombiner, 1);
        UpdateStateCombiner updateStateCombiner = new UpdateStateCombiner(5, null);
        Flow2[] updateSources = {settingsFlow, checkingUpdate, updateResult, downloadState};
        Idle idle = Idle.INSTANCE;
        this.ui = FlowOperators.stateIn(new CombineFlow(updateSources, updateStateCombiner, 1), SharedHelpers.viewModelScope(this), SharingPolicies.whileSubscribed(2, 5000L), new SettingsUiState(null, false, false, false, false, null, idle));
    }

    public final Context getContext() {
        return VelvaVexApp.instance;
    }

    public SettingsViewModel() {
        this((ContentRepository) null, 1, (DefaultConstructorMarker) null);
    }

    private final SharedPreferences getPrefs() {
        return getContext().getSharedPreferences("alfa_settings", 0);
    }

    public final void setParentalPin(String pin) {
        getPrefs().edit().putString("parental_pin", pin).apply();
        ((MutableStateHolder) this._parentalEnabled).updateState(null, Boolean.TRUE);
    }

    public final void disableParental() {
        getPrefs().edit().remove("parental_pin").apply();
        ((MutableStateHolder) this._parentalEnabled).updateState(null, Boolean.FALSE);
    }

    public final String getParentalPin() {
        return getPrefs().getString("parental_pin", (String) null);
    }

    public final void clearHistory() {
        CoroutineUtils.launch$default(SharedHelpers.viewModelScope(this), null, 0, new ClearHistoryAction(this, null), 3);
    }

    public final void refreshAllContent() {
        VelvaVexApp.instance.startSync();
    }

    public final void checkForUpdate() {
        if (!((Boolean) ((MutableStateHolder) this._checkingUpdate).getValue()).booleanValue()) {
            ((MutableStateHolder) this._checkingUpdate).updateState(null, Boolean.TRUE);
            ((MutableStateHolder) this._updateResult).putValue(null);
            CoroutineUtils.launch$default(SharedHelpers.viewModelScope(this), null, 0, new CheckUpdateAction(this, null), 3);
        }
    }

    public final void dismissUpdateDialog() {
        ((MutableStateHolder) this._updateResult).putValue(null);
        ((MutableStateHolder) this._downloadState).updateState(null, Idle.INSTANCE);
    }

    public final void downloadUpdate(UpdateInfo updateInfo) {
        CoroutineUtils.launch$default(SharedHelpers.viewModelScope(this), null, 0, new DownloadUpdateAction(this, updateInfo, null), 3);
    }

    public final void installUpdate() {
        DownloadState downloadState = (DownloadState) ((MutableStateHolder) this._downloadState).getValue();
        if (downloadState instanceof CompleteState) {
            CoroutineContextElement dispatcher = Scopes.defaultDispatcher;
            Context context = getContext();
            File apkFile = ((CompleteState) downloadState).file;
            PathStrategy strategy = FileProvider.c(context, 0, context.getPackageName() + ".fileprovider");
            String canonicalPath;
            try {
                canonicalPath = apkFile.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + apkFile);
            }
            // Pick the most specific configured root that contains the file
            Map.Entry bestRoot = null;
            for (Map.Entry root : (Set<Map.Entry>) strategy.roots.entrySet()) {
                String rootPath = ((File) root.getValue()).getPath();
                if (PathStrategy.belongsToRoot(canonicalPath, rootPath)
                        && (bestRoot == null || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                    bestRoot = root;
                }
            }
            if (bestRoot == null) {
                throw new IllegalArgumentException(StringHelper.concat("Failed to find configured root that contains ", canonicalPath));
            }
            String rootPath = ((File) bestRoot.getValue()).getPath();
            String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                    : canonicalPath.substring(rootPath.length() + 1);
            String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
            Uri uri = new Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            // FLAG_GRANT_READ_URI_PERMISSION
            intent.addFlags(1);
            context.startActivity(intent);
        }
    }

    public SettingsViewModel(ContentRepository contentRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? VelvaVexApp.instance.getSettings() : contentRepository);
    }

    public final ReadOnlyStateFlow getUi() {
        return this.ui;
    }
}
