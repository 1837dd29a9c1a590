/*
 * Robolectric and coroutine tests for the image picker and two smaller pieces. ImagePickerLauncher
 * sends its request either to ImagePickerActivity or to the system photo picker, depending on
 * PickerConfig. It hands single or multiple results to ImagePickerCallback. ImageFolderGrouper and
 * HandleDoneSelectionFlow are run against an ImagePickerViewModel, and their results are read back
 * through its flows. NoticeAdapter rows are bound by hand, and SourceComparator ordering is
 * checked with AppConfig2.serverUrl temporarily replaced.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.app.imagepickerlibrary.ui.activity.ImagePickerActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import movie.free.hd.tvtvd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PickerNoticeSourceTest {
    /**
     * Plain content URIs used only as values. Parsing them never queries a provider.
     */
    private final Uri a = Uri.parse("content://media/external/images/media/1");
    private final Uri b = Uri.parse("content://media/external/images/media/2");

    @Test
    public void launcherHandsOnOneOrSeveralPickedImages() {
        // The launcher is built while the activity is only created, and start and resume follow.
        // This matches AndroidX's rule that activity-result callers register before STARTED.
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).create();
        List<Object> picked = new ArrayList<>();
        ImagePickerLauncher launcher = new ImagePickerLauncher(new ImagePickerCallback() {
            @Override
            public void onImagePicked(Uri uri) {
                picked.add(uri);
            }

            @Override
            public void onMultipleImagesPicked(List<Uri> uris) {
                picked.add(uris);
            }
        }, controller.get());
        controller.start().resume();
        ShadowActivity activity = shadowOf(controller.get());

        // With the default config, the request goes to ImagePickerActivity. A result carrying one
        // data URI reaches onImagePicked.
        launcher.launchPicker(PickerType.GALLERY);
        Intent request = activity.getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), request.getComponent().getClassName());
        activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(a));
        assertEquals(asList(a), picked);

        PickerConfig config = launcher.pickerHelper.config;
        // Turning on the system picker with multiple selection sends the PICK_IMAGES action.
        // maxCount is carried in the max extra, 5 in this case.
        config.systemPickerEnabled = true;
        config.allowMultiple = true;
        config.maxCount = 5;
        launcher.launchPicker(PickerType.GALLERY);
        request = activity.getNextStartedActivityForResult().intent;
        assertEquals("android.provider.action.PICK_IMAGES", request.getAction());
        assertEquals("image/*", request.getType());
        assertEquals(5, request.getIntExtra("android.provider.extra.PICK_IMAGES_MAX", 0));
        ClipData clip = ClipData.newRawUri("images", a);
        clip.addItem(new ClipData.Item(b));
        Intent several = new Intent();
        several.setClipData(clip);
        // Two clip items reach onMultipleImagesPicked as one list, so picked becomes [a, [a, b]].
        activity.receiveResult(request, Activity.RESULT_OK, several);
        assertEquals(asList(a, asList(a, b)), picked);

        // A cancelled result with no data adds nothing.
        activity.receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(2, picked.size());
    }

    @Test
    public void imagesAreGroupedIntoFoldersSortedByName() throws Exception {
        Uri c = Uri.parse("content://media/external/images/media/3");
        // Each Image is given a URI, a bucket id and a name. Buckets 1 and 3 are both named "a"
        // and come before bucket 2, named "b", with 1 ahead of 3. Bucket 2 holds a and c, and a,
        // its first image, is its cover.
        List<Image> images = asList(new Image(a, 2L, "b"), new Image(b, 1L, "a"), new Image(c, 2L, "b"), new Image(c, 3L, "a"));
        ImagePickerViewModel viewModel = new ImagePickerViewModel();
        // invokeSuspend is run inside runBlocking, and the grouped folders are written to the view
        // model's folder flow, where they are read back.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new ImageFolderGrouper(images, viewModel).invokeSuspend(continuation));
        List<Folder> folders = viewModel.getFolderFlow().getValue();
        assertEquals(asList(1L, 3L, 2L), asList(folders.get(0).getBucketId(), folders.get(1).getBucketId(), folders.get(2).getBucketId()));
        assertEquals(a, folders.get(2).getCoverUri());
        assertEquals(2, folders.get(2).getImages().size());
    }

    @Test
    public void doneSelectionReachesTheListener() throws Exception {
        ImagePickerViewModel viewModel = new ImagePickerViewModel();
        CompletableFuture<Object> heard = new CompletableFuture<>();
        // The collector runs on its own thread because runBlocking blocks the thread it is called
        // on.
        new Thread(() -> {
            try {
                heard.complete(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> FlowKt.first(viewModel.getDoneSelectionEvent(), continuation)));
            } catch (InterruptedException e) {
                heard.completeExceptionally(e);
            }
        }).start();
        // Waits up to about 2.5 seconds for the collector to subscribe. A shared flow without
        // replay drops anything emitted while no one is collecting.
        for (int i = 0; i < 500 && viewModel.getDoneSelectionEvent().getSubscriptionCount().getValue() == 0; i++) {
            Thread.sleep(5);
        }
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new HandleDoneSelectionFlow(viewModel).run(continuation));
        // The event must carry true and arrive within five seconds.
        assertEquals(true, heard.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void noticeRowsShowBadgeTimeAndBody() {
        // The first notice has a fourth argument of 1 and a parseable time. The second has null
        // and the time "soon".
        NoticeAdapter adapter = new NoticeAdapter(asList(new Notice("Read", "<b>Bold</b> text", "2023/01/02 10:20:30", 1),
            new Notice("New", "x", "soon", null)));
        // A real activity gives the parent a themed context for inflating rows.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        BaseViewHolder read = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(read, 0);
        // The first notice shows no badge. Its slashed date is shown with dashes, and its body is
        // shown as text without the HTML tags.
        assertFalse(((BGABadgeTextView) read.getView(R.id.tv_title)).isShowBadge());
        assertEquals("2023-01-02 10:20:30", ((TextView) read.getView(R.id.tv_time)).getText().toString());
        assertEquals("Bold text", ((TextView) read.getView(R.id.tv_body)).getText().toString());

        BaseViewHolder unread = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(unread, 1);
        // The second notice shows the badge, and its time "soon", which is not a date, is shown
        // unchanged.
        assertTrue(((BGABadgeTextView) unread.getView(R.id.tv_title)).isShowBadge());
        assertEquals("soon", ((TextView) unread.getView(R.id.tv_time)).getText().toString());
    }

    @Test
    public void sourcesAreOrderedByStateExtensionAndAddress() {
        // serverUrl is static and shared across tests, so it is saved here and put back at the
        // end.
        String serverUrl = AppConfig2.serverUrl;
        AppConfig2.serverUrl = "http://api.example";
        MediaItem trusted = new MediaItem("http://api.example/v/page", null, 1);
        MediaItem secure = new MediaItem("https://cdn.example/v/page", null, 0);
        MediaItem plain = new MediaItem("http://cdn.example/v/page", null, 1);
        MediaItem preferred = new MediaItem("", "m3u8", 0);
        MediaItem loopback = new MediaItem("http://127.0.0.2/v/page", null, 0);
        MediaItem playable = new MediaItem("http://cdn.example/v.mp4?k=1", null, -1);
        List<MediaItem> items = new ArrayList<>(asList(playable, loopback, preferred, plain, secure, trusted));
        items.sort(new SourceComparator(true));
        // The item on serverUrl's host sorts first. It is followed by the https item, the plain
        // http item and the m3u8 item. The loopback item and the .mp4 item with state -1 sort
        // last.
        assertEquals(asList(trusted, secure, plain, preferred, loopback, playable), items);
        // Sorting scores the loopback address below the others and keeps it.
        assertEquals("http://127.0.0.2/v/page", loopback.getUrl());
        AppConfig2.serverUrl = serverUrl;
    }
}
