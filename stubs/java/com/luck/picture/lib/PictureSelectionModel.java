/*
 * Stand-in for the com.luck.picture.lib picture selector (the version this app was written for is
 * not served): only what this app calls. Preview and gallery hand on to the system viewer and picker
 * by Intent. See README.md, "Stand-ins".
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The options that shape the library's own screens have no effect here: the system's screens
 * replace them. Only the selection mode reaches the picker.
 */
public final class PictureSelectionModel {

    private final Activity activity;
    private int selectionMode = PictureConfig.SINGLE;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Opens the system picker for images and videos.
     */
    public void forResult(int requestCode) {
        // Unlike the library, which opens its own picking screen and returns the chosen LocalMedia
        // list in the result Intent, this hands the request to the system picker. That picker's
        // result carries content URIs in the Intent's data or clip data.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the media at position in the system viewer.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        boolean video = !TextUtils.isEmpty(media.getVideo());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(media.getPath()), video ? "video/*" : "image/*");
        activity.startActivity(intent);
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean isWeChatStyle) { return this; }
    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel isPageStrategy(boolean isPageStrategy, boolean isFilterInvalidFile) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) { return this; }
    public PictureSelectionModel isCamera(boolean isCamera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) { return this; }
    /**
     * The count limits are dropped. With MULTIPLE the system picker has no cap, unlike the
     * library, which stops selection at maxSelectNum.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) { return this; }
    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }
    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) { return this; }
    public PictureSelectionModel minVideoSelectNum(int minVideoSelectNum) { return this; }
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) { return this; }
    public PictureSelectionModel videoMinSecond(int videoMinSecond) { return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }
    public PictureSelectionModel openClickSound(boolean openClickSound) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) { return this; }
    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) { return this; }
    public PictureSelectionModel previewEggs(boolean previewEggs) { return this; }
    public PictureSelectionModel isGif(boolean isGif) { return this; }
    public PictureSelectionModel isWebp(boolean isWebp) { return this; }
    public PictureSelectionModel previewImage(boolean previewImage) { return this; }
    public PictureSelectionModel previewVideo(boolean previewVideo) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) { return this; }
    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) { return this; }
    public PictureSelectionModel compress(boolean compress) { return this; }
    public PictureSelectionModel videoQuality(int videoQuality) { return this; }
    public PictureSelectionModel compressQuality(int compressQuality) { return this; }
    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean isReturnEmpty) { return this; }
    public PictureSelectionModel isAndroidQTransform(boolean isAndroidQTransform) { return this; }
    public PictureSelectionModel setRecyclerAnimationMode(int animationMode) { return this; }
    public PictureSelectionModel isUseCustomCamera(boolean isUseCustomCamera) { return this; }
    public PictureSelectionModel isWithVideoImage(boolean isWithVideoImage) { return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean isMaxSelectEnabledMask) { return this; }
    public PictureSelectionModel isAutomaticTitleRecyclerTop(boolean isAutomaticTitleRecyclerTop) { return this; }
    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) { return this; }
    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) { return this; }
    public PictureSelectionModel isNotPreviewDownload(boolean isNotPreviewDownload) { return this; }
}
