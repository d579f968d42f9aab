/*
 * Central setup point for the IM layer. It stores the app context, creates the ImApi that every
 * provider and callback uses, configures the shared PortraitGenerator, and registers the user,
 * group and call providers with RongIM and RongCallKit. buildGroupPortrait then uses that
 * generator to render a group avatar from member portraits into the cache directory.
 */
package app.group.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.wizhe.jytusm.R;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import app.net.ImApi;
import app.util2.TextUtils2;
import groupavatar.GenerateTask;
import groupavatar.PortraitGenerator;
import groupavatar.config.AppConfig;
import groupavatar.model.PortraitParams;

public class ImController {

    public Context context;

    /**
     * Must be set by init or initWithUserId before any provider is called, since each provider
     * reaches the network only through this field.
     */
    public ImApi cache;

    public static class InstanceHolder {
        /**
         * Holder idiom: the instance is created the first time InstanceHolder is touched.
         */
        public static ImController instance = new ImController();
    }

    public void init(Context context) {
        this.context = context;
        cache = new ImApi(context);

        // prepare for group icon
        PortraitGenerator generator = PortraitGenerator.Builder.instance;
        AppConfig config = new AppContextHolder(ImController.this, context);
        generator.config = config;
        // A weak reference keeps the generator from holding the context alive; buildGroupPortrait
        // checks it before decoding the default image.
        generator.contextRef = new WeakReference<>(context);
        generator.listener = null;

        // assign providers
        RongIM.setPublicServiceProfileProvider(new PublicServiceProfileProviderImpl(ImController.this));
        RongIM.setUserInfoProvider(new UserInfoProviderImpl(ImController.this), true);
        RongIM.setGroupInfoProvider(new GroupInfoProviderImpl(ImController.this), true);
        RongIM.setGroupUserInfoProvider(new GroupUserInfoProviderImpl(ImController.this), true);
        RongIM.getInstance().setGroupMembersProvider(new GroupMembersProviderImpl(ImController.this));
        RongCallKit.setGroupMemberProvider(new GroupMemberListProvider(ImController.this));
    }

    /**
     * Same setup as init, but it registers no providers; instead it immediately fetches the group
     * identified by subjectId.
     */
    public void initWithUserId(Context context, String subjectId) {
        this.context = context;
        cache = new ImApi(context);

        // prepare for group icon
        PortraitGenerator generator = PortraitGenerator.Builder.instance;
        AppConfig config = new AppContextHolder(ImController.this, context);
        generator.config = config;
        generator.contextRef = new WeakReference<>(context);
        generator.listener = null;

        // load group info
        cache.getGroup(subjectId, new GroupInfoCallback2(ImController.this, subjectId));
    }

    public static void buildGroupPortrait(ImController controller, final Context context, final String groupId, String groupName, List<String> members) {
        String fileNamePrefix = TextUtils2.concatStrings("g_", groupId);
        File dstDirectory = context.getExternalCacheDir();
        if (dstDirectory == null) {
            dstDirectory = context.getCacheDir();
        }
        // Earlier portraits for this group, matched by the prefix built from "g_" and groupId, are
        // deleted before a new one is generated.
        File[] subFiles = dstDirectory.listFiles(new PrefixFileFilter(controller, fileNamePrefix));
        for (File subFile : subFiles) {
            subFile.delete();
        }

        // Converts dp to px with rounding: at density 2.0 the size is 2.0*100+0.5 = 200.5,
        // truncated to 200 px, and the border is 2.0*4+0.5 = 8.5, truncated to 8 px.
        int photoSize = (int) (Resources.getSystem().getDisplayMetrics().density * 100.0f + 0.5f);
        int border = (int) (Resources.getSystem().getDisplayMetrics().density * 4.0f + 0.5f);
        int borderColor = Color.parseColor("#EDEDED");
        PortraitGenerator portraitGenerator = PortraitGenerator.Builder.instance;
        ContextRequest request = new ContextRequest(
                controller,
                fileNamePrefix,
                context,
                groupId,
                groupName
        );
        WeakReference<Context> reference = portraitGenerator.contextRef;
        Bitmap defaultPortrait = null;
        // The fallback image is decoded only while the generator's context is still reachable;
        // otherwise null is passed.
        if (reference != null && reference.get() != null) {
            defaultPortrait = BitmapFactory.decodeResource(portraitGenerator.contextRef.get().getResources(), R.mipmap.ic_launcher);
        }
        PortraitParams portraitModel = new PortraitParams(members, photoSize, border, borderColor, defaultPortrait);
        // Runs the generation in a GenerateTask with the single parameter set; this method returns
        // without waiting for it.
        new GenerateTask(portraitGenerator, request).execute(new PortraitParams[] {portraitModel});
    }

}
