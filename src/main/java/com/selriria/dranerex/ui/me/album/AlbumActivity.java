/*
 * Shows one user's public or private album as a three-column grid and lets the owner add photos or
 * videos, open items and unlock locked private media. initData2 reads the launch extras and sets
 * up the view models, the media picker and the grid adapter. Picked media goes to onMediaSelected,
 * through compression for large videos, then to an upload through FileUploadViewModel. Its
 * returned token becomes an Album, which is saved together with the rest of the list through
 * HostViewModel. A deletion reported back by AlbumDetailActivity resaves the list without the
 * removed URL. The albums list is the shared state: the adapter shows it and saves are built from
 * it. handleUploadResult and handleAlbumRemoved change it only after a save succeeds, then copy it
 * into AlbumCache.
 */
package com.selriria.dranerex.ui.me.album;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.param.UploadAlbumParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.bean.GiftRecord;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.model.FileUploadToken;
import com.selriria.dranerex.model.UnlockPrivacyEvent;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.manager.AlbumCache;
import com.selriria.dranerex.rtc.LogFiles;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.me.info.UnlockPrivacyDialog;
import com.selriria.dranerex.ui.widget.ChooseAlbumDialog;
import com.selriria.dranerex.ui.widget.GridItemDecoration;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.FileSizeUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.PictureSelectorHelper;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.FileUploadViewModel;
import com.selriria.dranerex.vm.HostViewModel;
import com.selriria.dranerex.vm.UserViewModel;
import com.holo.R;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PathUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相册管理页面
 */
public class AlbumActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.album_rv_album)
    RecyclerView mAlbumRv;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_ok)
    AppCompatTextView tvOk;

    /**
     * Built in initData2 from the albums list; the handlers below change albums and then call
     * notifyDataSetChanged on this adapter.
     */
    private AlbumAdapter adapter;

    /**
     * Media shown in this album, taken from the "album" extra, or an empty list when that extra is
     * missing. Every save is built from it, and it is changed only after the server accepts a
     * save.
     */
    private ArrayList<Album> albums;

    /**
     * Compared with the private_album and public_album strings to choose the item limits, the save
     * endpoint and the AlbumCache slot.
     */
    private String albumTitle;

    /**
     * Lowercase "photo" or "video" from the type extra. It picks which private list is shown after
     * an unlock and is passed on to AlbumDetailActivity.
     */
    private String albumType;

    private FileUploadViewModel fileUploadViewModel;

    private HostViewModel hostViewModel;

    private PictureSelectorHelper mediaPicker;

    private Timer compressTimer;

    /**
     * Set in the choose dialog before the picker opens. It decides whether picked media goes
     * through the sequential photo chain or the single-video compress path, and whether an upload
     * token is saved as PHOTO or VIDEO.
     */
    private boolean photoMode = false;

    /**
     * Countdown in timer ticks; the compression timer ticks once per 1000 ms, so 30 * 10 = 300
     * ticks gives compression about 300 seconds before it is treated as timed out. It is reset to
     * 300 when compression succeeds or the countdown reaches zero.
     */
    private int compressCountdown = 30 * 10;

    /**
     * Set in onDestroy so the compression timer task stops on its next tick instead of uploading
     * for a finished activity.
     */
    private boolean destroyed = false;

    /**
     * Grid position of the last tapped item; handleAlbumRemoved removes this index when
     * AlbumDetailActivity reports a deletion.
     */
    private int selectedPosition;
    /**
     * Extra keys shared by the factory methods and initData2; the title and album extras use the
     * literal keys "title" and "album".
     */
    public static String TYPE_KEY = "type";
    public static String OTHER_KEY = "other";
    public static String OTHER_ALBUMS_KEY = "otherAlbums";
    private static String IS_VIDEO_PAY_KEY = "isVideoPay";
    private static String USER_ID_KEY = "uId";

    /**
     * From the isVideoPay extra, false when it is absent; passed on to the adapter.
     */
    private boolean videoPay;

    /**
     * Output path of the last successful compression; the temporary file is deleted once the video
     * save succeeds.
     */
    private String compressedPath;

    /**
     * Position in lMedia of the next photo to upload. uploadNextPhoto moves it past each file it
     * starts, so it equals lMedia.size() once the last photo is in flight.
     */
    private int index = 0;
    private List<LocalMedia> lMedia = new ArrayList<>();
    /**
     * Rebuilt from albums each time the choose dialog opens, holding only PHOTO entries for the
     * limit check; videoAlbums does the same for VIDEO.
     */
    private List<Album> photoAlbums = new ArrayList<>();

    private List<Album> videoAlbums = new ArrayList<>();

    /**
     * Entries of the other album passed at launch, appended to the list sent after a deletion; may
     * be null.
     */
    private List<Album> otherAlbums;

    /**
     * Filled from the refetched owner's private albums after an unlock: VIDEO entries go to
     * privateVideos and every other type goes here.
     */
    private ArrayList<Album> privatePhotos = new ArrayList<>();

    private ArrayList<Album> privateVideos = new ArrayList<>();

    /**
     * Owner id as a decimal string from the uId extra, parsed with Long.valueOf for the unlock
     * dialog and the user info request. Only createIntentWithVideoPay and createIntentForUser
     * supply it.
     */
    private String userId;

    private UserViewModel userViewModel;

    /**
     * The file handed to the latest upload. buildAlbum reads its path when the token arrives, so
     * it must not change between starting an upload and receiving its result.
     */
    private File currentFile;

    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    private UnlockPrivacyDialog unlockPrivacyDialog;

    public AlbumActivity() {
        new PictureBaseActivity();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_album;
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    /**
     * Sets up a three-column grid with 7 dp spacing and a disabled pull-to-refresh. The adapter
     * attached here is the one initData2 builds, and the title comes from the title extra.
     */
    @Override
    protected void initViews() {

        ButterKnife.bind(this);

        tvOk.setVisibility(View.GONE);

        mAlbumRv.addItemDecoration(new GridItemDecoration(DisplayUtils.dpToPx(7), 3));
        mAlbumRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumRv.setAdapter(adapter);

        refreshLayout.setEnabled(false);

        titleBarTitle.setText(albumTitle);

    }

    @Override
    protected void initEvents() {
    }

    /**
     * Every result goes to the media picker first, which reports picked media to onMediaSelected.
     * Request 101 is the album detail screen. When it returns with delete set, the list is resaved
     * without the entry whose URL came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mediaPicker.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                boolean isDelete = data.getBooleanExtra("delete", false);
                if (isDelete) {
                    uploadAlbumList(data.getStringExtra("url"), data.getStringExtra("type"));
                }
            }
        }
    }

    /**
     * 判断相册的数量
     */
    private void showChooseAlbumDialog() {

        // Skips the dialog when the activity is already finishing.
        if (isFinishing()) {
            return;
        }

        ChooseAlbumDialog chooseAlbumDialog = ChooseAlbumDialog.newInstance();

        // Hides the photo or video option once the album holds as many items of that type as its
        // limit. The private limits apply when the title is private_album, the public ones
        // otherwise.
        int photoCount = 0;

        photoAlbums.clear();
        for (int i = 0; i < albums.size(); i++) {
            if ("PHOTO".equals(albums.get(i).getType())) {
                photoCount = photoCount + 1;
                photoAlbums.add(albums.get(i));
            }
        }

        // Effectively final copy for the photo lambda. The picker may select at most the limit
        // minus the existing photos; for example, a limit of 9 with 4 photos present leaves 5.
        int count1 = photoCount;

        if (getString(R.string.private_album).equals(albumTitle)) {
            if (photoAlbums.size() >= AppConstants.privatePhotoCount) {
                chooseAlbumDialog.setPhotoVisible(false);
            } else {
                chooseAlbumDialog.setPhotoVisible(true);
            }
        } else {
            if (photoAlbums.size() >= AppConstants.publicPhotoCount) {
                chooseAlbumDialog.setPhotoVisible(false);
            } else {
                chooseAlbumDialog.setPhotoVisible(true);
            }
        }

        videoAlbums.clear();
        for (int i = 0; i < albums.size(); i++) {
            if ("VIDEO".equals(albums.get(i).getType())) {
                videoAlbums.add(albums.get(i));
            }
        }
        if (getString(R.string.private_album).equals(albumTitle)) {
            if (videoAlbums.size() >= AppConstants.privateVideoCount) {
                chooseAlbumDialog.setVideoVisible(false);
            } else {
                chooseAlbumDialog.setVideoVisible(true);
            }
        } else {
            if (videoAlbums.size() >= AppConstants.publicVideoCount) {
                chooseAlbumDialog.setVideoVisible(false);
            } else {
                chooseAlbumDialog.setVideoVisible(true);
            }
        }

        // photoMode must be set before the picker opens, because onMediaSelected and the upload
        // observer read it when results come back.
        chooseAlbumDialog.setPhotoClickListener(view -> {
            photoMode = true;
            chooseAlbumDialog.dismissAllowingStateLoss();
            if (getString(R.string.private_album).equals(albumTitle)) {
                mediaPicker.openGallery(true, true, true, AppConstants.privatePhotoCount - count1);
            } else {
                mediaPicker.openGallery(true, true, true, AppConstants.publicPhotoCount - count1);
            }
        });

        chooseAlbumDialog.setVideoClickListener(view -> {
            photoMode = false;
            chooseAlbumDialog.dismissAllowingStateLoss();
            if (getString(R.string.private_album).equals(albumTitle)) {
                // Both album kinds open the video picker with the same arguments.
                mediaPicker.openVideoGallery(1, 16);
            } else {
                mediaPicker.openVideoGallery(1, 16);
            }
        });

        chooseAlbumDialog.setCancelClickListener(view ->
                chooseAlbumDialog.dismissAllowingStateLoss());

        if (!isFinishing() && CheckUtils.isNotNull(chooseAlbumDialog)
                && !chooseAlbumDialog.isDetached()) {
            chooseAlbumDialog.show(getSupportFragmentManager(), "choosePhotoDialog");
        }
    }

    /**
     * 创建这个页面的 Intent 对象，调用此 Intent 启动页面
     *
     * @param context 上下文信息
     * @return Intent
     */
    public static Intent createIntent(Context context,
                                      String title,
                                      ArrayList<Album> albums,
                                      String type,
                                      String otherType,
                                      ArrayList<Album> otherAlbums) {
        // Without isVideoPay or uId extras, initData2 reads videoPay as false and userId as null.
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("album", albums);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(OTHER_KEY, otherType);
        intent.putParcelableArrayListExtra(OTHER_ALBUMS_KEY, otherAlbums);
        return intent;
    }

    /**
     * Same extras as createIntent plus isVideoPay and the owner's uId, which the unlock dialog and
     * the refetch after an unlock need.
     */
    public static Intent createIntentWithVideoPay(Context context,
                                                  String title,
                                                  ArrayList<Album> albums,
                                                  String type,
                                                  String otherType,
                                                  boolean videoPay, ArrayList<Album> otherAlbums, String userId) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("album", albums);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(OTHER_KEY, otherType);
        intent.putExtra(IS_VIDEO_PAY_KEY, videoPay);
        intent.putParcelableArrayListExtra(OTHER_ALBUMS_KEY, otherAlbums);
        intent.putExtra(USER_ID_KEY, userId);
        return intent;
    }

    /**
     * Same as createIntentWithVideoPay but without isVideoPay, which then reads as false.
     */
    public static Intent createIntentForUser(Context context,
                                             String title,
                                             ArrayList<Album> albums,
                                             String type,
                                             String otherType, ArrayList<Album> otherAlbums, String userId) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("album", albums);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(OTHER_KEY, otherType);
        intent.putParcelableArrayListExtra(OTHER_ALBUMS_KEY, otherAlbums);
        intent.putExtra(USER_ID_KEY, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Releases what initData2 and the upload flow started: the picker cache, the compression
     * timer, the unlock dialog and the EventBus registration. destroyed is set so any later timer
     * tick returns early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPicker.clearCache();
        destroyed = true;
        if (CheckUtils.isNotNull(compressTimer)) {
            compressTimer.cancel();
            compressTimer = null;
        }
        if (CheckUtils.isNotNull(unlockPrivacyDialog)) {
            unlockPrivacyDialog.dismissAllowingStateLoss();
            unlockPrivacyDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);

        // Handles code 100, the storage permission request made in initData2; every other code
        // falls through to the default.
        switch (requestCode) {
            case 100:
                PermissionUtils.isAllGranted(grantResults);
            default:
                break;
        }
    }

    /**
     * 解锁私密照片 / 视频事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUnlockPrivacyEvent(UnlockPrivacyEvent event) {

        // Refetches the owner's info so newly unlocked private items arrive with URLs. Both
        // private lists are cleared first so they are rebuilt from the response alone.
        showDefaultLoading();
        privateVideos.clear();
        privatePhotos.clear();

        userViewModel.getUserInfo(Long.valueOf(userId)).observe(this,
                new Observer<BaseResponse<UserInfo>>() {
                    @Override
                    public void onChanged(BaseResponse<UserInfo> userInfoBaseResponse) {

                        dismissLoading();

                        if (userInfoBaseResponse.succeed()) {

                            UserInfo userInfo = userInfoBaseResponse.getData();

                            // A missing user, host or private album list ends the refresh without
                            // touching the grid, leaving both private lists empty.
                            if (!CheckUtils.isNotNull(userInfo)) {
                                return;
                            }

                            if (!CheckUtils.isNotNull(userInfo.getUserHost())) {
                                return;
                            }

                            List<Album> privateAlbums = userInfo.getUserHost().getPrivateAlbums();

                            if (!CheckUtils.isNotNull(privateAlbums)) {
                                return;
                            }

                            for (Album album : privateAlbums) {
                                if ("VIDEO".equals(album.getType())) {
                                    privateVideos.add(album);
                                } else {
                                    privatePhotos.add(album);
                                }
                            }


                            // Only the "photo" and "video" types replace the grid's data; any
                            // other type leaves it as it was.
                            if ("photo".equals(albumType)) {
                                adapter.setNewData(privatePhotos);
                            } else if ("video".equals(albumType)) {
                                adapter.setNewData(privateVideos);
                            }

                        } else {
                            ToastUtils.showShort(getHostActivity(), userInfoBaseResponse.getMsg());
                        }
                    }
                });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The back button is the only view wired to this method; AlbumActivity_ViewBinding binds
        // it with a debouncing listener.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onUnlockPrivacyEvent only receives
        // events while this screen exists.
        EventBus.getDefault().register(this);

        String permissionArrays[] = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Requests both storage permissions with code 100 when either one is missing, since
        // picking and compressing read and write files on external storage.
        if (!PermissionUtils.hasPermissions(this, permissionArrays)) {
            PermissionUtils.requestPermissions(this,
                    permissionArrays, 100);
        }


        Intent intent = getIntent();

        albumTitle = intent.getStringExtra("title");
        albums = intent.getParcelableArrayListExtra("album");
        albumType = intent.getStringExtra(TYPE_KEY);
        intent.getStringExtra(OTHER_KEY);

        videoPay = getIntent().getBooleanExtra(IS_VIDEO_PAY_KEY, false);

        otherAlbums = intent.getParcelableArrayListExtra(OTHER_ALBUMS_KEY);

        userId = intent.getStringExtra(USER_ID_KEY);

        (mediaPicker = new PictureSelectorHelper(this)).setResultListener(medias -> onMediaSelected(medias));

        hostViewModel = ViewModelProviders.of(this).get(HostViewModel.class);
        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);

        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        // Each successful upload returns a token, which is saved as PHOTO or VIDEO according to
        // photoMode. A failed upload shows the upload_failed message instead.
        fileUploadViewModel.getUploadResult().observe(this, response -> {
            if (response.succeed()) {
                FileUploadToken result = response.getData();

                if (photoMode) {
                    uploadAlbumFile(result, "PHOTO");
                } else {
                    uploadAlbumFile(result, "VIDEO");
                }
            } else {
                showTimedMessageRes(R.string.upload_failed, false);
            }
        });

        // A missing album extra becomes an empty list, so the counting, saving and click code can
        // iterate it without null checks.
        if (albums == null) {
            albums = new ArrayList<>();
        }

        // Item cap passed to the adapter: the public count only for the public_album title, the
        // private count for every other title.
        int maxCount = AppConstants.privateMediaCount;
        if (getString(R.string.public_album).equals(albumTitle)) {
            maxCount = AppConstants.publicMediaCount;
        }

        adapter = new AlbumAdapter(this, this.albums, maxCount, this.videoPay);

        // An item without a URL is treated as locked and offers an unlock, with type 2 for VIDEO
        // and 1 otherwise. An item with a URL, or a null entry, opens the detail screen with
        // request 101. The add tile opens the choose dialog.
        adapter.setItemClickListener((view, data, position) -> {
            if (view.getId() == R.id.item_album_fl_root) {

                // Stored before the detail screen opens, so a deletion reported back removes the
                // right index.
                selectedPosition = position;

                Album album = albums.get(position);

                if (CheckUtils.isNotNull(album)) {

                    if (TextUtils.isEmpty(albums.get(position).getUrl())) {
                        if ("VIDEO".equals(album.getType())) {
                            showUnlockPrivacyDialog(2, album.getId());
                        } else {
                            showUnlockPrivacyDialog(1, album.getId());
                        }
                    } else {
                        Intent it = AlbumDetailActivity.createIntent(this, albumTitle, data, albumType);
                        startActivityForResult(it, 101);
                    }

                } else {
                    Intent it = AlbumDetailActivity.createIntent(this, albumTitle, data, albumType);
                    startActivityForResult(it, 101);
                }

            } else if (view.getId() == R.id.item_add_fl_add) {
                showChooseAlbumDialog();
            }
        });
    }

    private void showUnlockPrivacyDialog(int type, long mediaId) {
        // The dialog is kept in a field so onDestroy can dismiss it; userId must parse as a long
        // here.
        unlockPrivacyDialog = UnlockPrivacyDialog.newInstance(type, mediaId, Long.valueOf(userId));
        unlockPrivacyDialog.show(getSupportFragmentManager(), "unlockPrivacyDialog");
    }

    private void onMediaSelected(List<LocalMedia> medias) {
        // Replaces any pending batch with the new selection and restarts at its first item; for a
        // video, only the first selected entry is used.
        index = 0;
        lMedia.clear();
        lMedia.addAll(medias);

        if (!photoMode) {
            // 视频上传 需要获取路径
            LocalMedia m = medias.get(0);

            String path;
            // Prefers the picker's compressed copy, then the original path; when both are empty,
            // an empty path is used.
            if (CheckUtils.isNotEmpty(m.getCompressPath())) {
                path = m.getCompressPath();
            } else if (CheckUtils.isNotEmpty(m.getPath())) {
                path = m.getPath();
            } else {
                path = "";
            }

            // Any path containing "content" is treated as a content URI and resolved to a file
            // path; if resolution throws, the unresolved string is kept.
            if (path.contains("content")) {
                try {
                    path = PathUtils.getPath(getHostActivity(), Uri.parse(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtils.d("视频上传", "当前路径:" + path);

            currentFile = new File(path);
            compressAndUpload(currentFile);
        } else {
            uploadNextPhoto();
        }

        // handleUploadResult dismisses the loading indicator once the last photo or the video has
        // been saved.
        showLoadingRes(R.string.uploading);
    }

    private void uploadFile(File file) {
        // The outcome arrives through the getUploadResult observer registered in initData2, not as
        // a return value.
        fileUploadViewModel.uploadFileFromActivity(this, file);
    }

    private void compressAndUpload(File file) {

        PackageManager packageManager = getPackageManager();

        String applicationName = getApplicationInfo().loadLabel(packageManager).toString();

        // Compressed output goes to a folder named after the app label at the root of external
        // storage; mkdir creates only that last folder.
        final String destPath = Environment.getExternalStorageDirectory() + File.separator +
                applicationName + File.separator;

        File file1 = new File(destPath);

        if (!file1.exists()) {
            file1.mkdir();
        }

        // One-element array so the worker thread can hand its output path to the timer task; it
        // stays empty until compression returns.
        String[] resPath = new String[1];

        final String srcPath = file.getAbsolutePath();
        int width = 0, height = 0;

        LogUtils.d("视频压缩", "视频压缩-原视频大小:" + FileSizeUtils.getFileSize(srcPath, 3) + "MB");

        // Only files above 100, in the unit the log calls MB, are compressed; smaller files take
        // the else branch and upload unchanged.
        if (FileSizeUtils.getFileSize(srcPath, 3) > 100) {

            // The source's own width and height are read from its metadata and passed to the
            // compressor with a bitrate of 5000000.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(srcPath);
                width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            final int w = width;
            final int h = height;
            // Compression runs on its own thread. On URISyntaxException the countdown is set to
            // zero so the next tick takes the timeout path.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        resPath[0] = SiliCompressor.with(AlbumActivity.this).compressVideo(srcPath,
                                destPath, w,
                                h, 5000000);
                        LogUtils.d("视频压缩", "视频压缩-压缩后的文件路径:" + resPath[0]);
                    } catch (URISyntaxException e) {
                        LogUtils.d("视频压缩", "视频压缩失败" + e.toString());
                        e.printStackTrace();
                        compressCountdown = 0;
                    }
                }
            };

            thread.start();

            // Polls every 1000 ms, starting at once. The timer thread chooses between success,
            // late success and timeout, and hands UI work to runOnUiThread.
            compressTimer = new Timer();
            compressTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    compressCountdown--;

                    LogUtils.d("视频压缩", "视频压缩倒计时:" + compressCountdown);
                    LogUtils.d("视频压缩", "压缩文件路径:" + resPath[0]);

                    // Stops polling once the activity is destroyed, without uploading.
                    if (destroyed) {
                        cancel();
                        compressTimer = null;
                        return;
                    }

                    // A non-empty path means compression finished: the timer stops, the countdown
                    // goes back to 300 and the file is uploaded on the UI thread if it exists.
                    if (CheckUtils.isNotEmpty(resPath[0])) {
                        compressedPath = resPath[0];
                        LogUtils.d("视频压缩", "视频压缩成功");
                        compressTimer.cancel();
                        compressTimer = null;
                        compressCountdown = 30 * 10;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(resPath[0]);
                                if (file.exists()) {
                                    LogUtils.d("视频压缩", "视频压缩后视频大小:" + FileSizeUtils.getFileSize(resPath[0], 3) + "MB");
                                    uploadFile(new File(resPath[0]));
                                }
                            }
                        });
                    }
                    // Reached after about 300 ticks without a path, or on the tick after a failure
                    // zeroed the countdown. A path that arrived just then is still uploaded;
                    // otherwise the user sees the failure message.
                    if (compressCountdown <= 0) {
                        compressCountdown = 30 * 10;
                        if (CheckUtils.isNotEmpty(resPath[0])) {
                            compressedPath = resPath[0];
                            LogUtils.d("视频压缩", "视频压缩成功");
                            compressTimer.cancel();
                            compressTimer = null;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    File file = new File(resPath[0]);
                                    if (file.exists()) {
                                        uploadFile(new File(resPath[0]));
                                    }
                                }
                            });

                        } else {
                            LogUtils.d("视频压缩", "视频压缩超时");
                            compressTimer.cancel();
                            compressTimer = null;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showTimedMessageRes(R.string.upload_failed, false);
                                    compressCountdown = 30 * 10;
                                    ToastUtils.showShort(AlbumActivity.this, "video has problem,please try again");
                                    if (CheckUtils.isNotEmpty(compressedPath)) {
                                        LogFiles.deleteRecursively(new File(compressedPath));
                                    }
                                }
                            });
                        }
                    }
                }
            }, 0, 1000L);

        } else {
            uploadFile(file);
        }
    }

    /**
     * Starts the upload of lMedia[index] and advances index even when nothing is left. With three
     * photos, the first call moves index 0→1, and handleUploadResult sees 1 ≠ 3 and calls again
     * (1→2, then 2→3). After the third save, index equals 3 and the batch ends.
     */
    private void uploadNextPhoto() {
        if (index < lMedia.size()) {

            LocalMedia localMedia = lMedia.get(index);

            // An entry with neither path yields a File with an empty path, which is still passed
            // to the upload.
            String path = "";

            if (CheckUtils.isNotEmpty(localMedia.getCompressPath())) {
                path = localMedia.getCompressPath();
            } else if (CheckUtils.isNotEmpty(localMedia.getPath())) {
                path = localMedia.getPath();
            }

            currentFile = new File(path);
            uploadFile(currentFile);
        }
        index += 1;
    }

    /**
     * Combines the server's download URL and filename with the local path of currentFile; every
     * new entry starts with status AUDIT.
     */
    private Album buildAlbum(FileUploadToken result, String albumType) {

        String url = result.getDownloadUrl();
        String filename = result.getFilename();
        String filePath = currentFile.getAbsolutePath();

        Album album = new Album();
        album.setFilePath(filePath);
        album.setFilename(filename);
        album.setUrl(url);
        album.setType(albumType);
        album.setStatus("AUDIT");
        return album;
    }

    /**
     * Sends the whole album back without every entry whose URL equals the deleted one, rather than
     * a single delete request.
     */
    private void uploadAlbumList(String url, String type) {

        List<UploadAlbumParam.File> files = new ArrayList<>();

        for (int i = 0; i < albums.size(); i++) {
            if (!url.equals(albums.get(i).getUrl())) {
                Album album = albums.get(i);
                files.add(new UploadAlbumParam.File(album.getFilename(), album.getType()));
            }
        }

        // Entries of the other album are appended to the same save. A null otherAlbums raises a
        // NullPointerException that is caught, so only this album's entries are sent.
        try {
            for (int i = 0; i < otherAlbums.size(); i++) {
                files.add(new UploadAlbumParam.File(otherAlbums.get(i).getFilename(),otherAlbums.get(i).getType()));
            }
        } catch (NullPointerException e) {
        }

        showDefaultLoading();

        // Public title goes to savePublicAlbum and any other title to savePrivateAlbum, and
        // handleAlbumRemoved applies the result.
        if (getString(R.string.public_album).equals(albumTitle)) {
            hostViewModel.savePublicAlbum(files).observe(this,
                    this::handleAlbumRemoved);
        } else {
            hostViewModel.savePrivateAlbum(files).observe(this,
                    this::handleAlbumRemoved);
        }

    }


    private void uploadAlbumFile(FileUploadToken result, String albumType) {

        // Saves a copy of the current list plus the new entry, so albums itself changes only in
        // handleUploadResult after the server accepts.
        Album album = buildAlbum(result, albumType);

        List<Album> albums1 = new ArrayList<>(albums);

        albums1.add(album);

        List<UploadAlbumParam.File> files = new ArrayList<>();

        for (Album file : albums1) {
            files.add(new UploadAlbumParam.File(file.getFilename(), file.getType()));
        }

        // The public album goes through savePublicAlbum and any other album through
        // savePrivateAlbum, both here and when deleting.
        if (getString(R.string.public_album).equals(albumTitle)) {
            hostViewModel.savePublicAlbum(files).observe(this,
                    response -> handleUploadResult(response, album));
        } else {
            hostViewModel.savePrivateAlbum(files).observe(this,
                    response -> handleUploadResult(response, album));
        }
    }

    private void handleUploadResult(BaseResponse response, Album album) {
        // On success the new entry joins albums and the matching AlbumCache slot: setAlbums for
        // the private_album title, setSecondaryAlbums for every other title.
        if (response.succeed()) {
            if (photoMode) {
                albums.add(album);

                if (albumTitle.equals(getString(R.string.private_album))) {
                    AlbumCache.getInstance().setAlbums(albums);
                } else {
                    AlbumCache.getInstance().setSecondaryAlbums(albums);
                }

                // In photo mode index equals lMedia.size() once the last photo has been saved;
                // until then the next photo upload starts from here.
                if (index == lMedia.size()) {
                    dismissLoading();
                    EventBus.getDefault().post(new GiftRecord());
                } else {
                    uploadNextPhoto();
                }
                adapter.notifyDataSetChanged();
            } else {
                // A video save ends the flow at once and removes the temporary compressed file.
                dismissLoading();

                if (CheckUtils.isNotEmpty(compressedPath)) {
                    LogFiles.deleteRecursively(new File(compressedPath));
                }

                albums.add(album);

                if (albumTitle.equals(getString(R.string.private_album))) {
                    AlbumCache.getInstance().setAlbums(albums);
                } else {
                    AlbumCache.getInstance().setSecondaryAlbums(albums);
                }

                // 视频数据放在相册第一条
                for (int i = 0; i < albums.size(); i++) {
                    // Each VIDEO found is swapped with slot 0, so the last video in list order
                    // ends up first and the previous first entry takes its place; for example,
                    // [P1, P2, V] becomes [V, P2, P1].
                    if ("VIDEO".equals(albums.get(i).getType())) {
                        Collections.swap(albums, i, 0);
                    }
                }
                adapter.notifyDataSetChanged();

                // A GiftRecord is posted on the default EventBus after each completed save, here
                // and in the photo and removal paths.
                EventBus.getDefault().post(new GiftRecord());
            }
        } else {
            // On failure albums stays unchanged and the server's message is shown.
            showTimedMessage(response.getMsg(), false);
        }
    }

    private void handleAlbumRemoved(BaseResponse response) {
        // Removes the entry at selectedPosition, relying on it still being the item the detail
        // screen was opened for, then refreshes the cache and the grid.
        if (response.succeed()) {
            dismissLoading();
            albums.remove(selectedPosition);

            if (albumTitle.equals(getString(R.string.private_album))) {
                AlbumCache.getInstance().setAlbums(albums);
            } else {
                AlbumCache.getInstance().setSecondaryAlbums(albums);
            }

            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new GiftRecord());

        } else {
            showTimedMessage(response.getMsg(), false);
        }
    }
}
