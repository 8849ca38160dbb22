/*
 * Suspendable block that builds and posts one notification. It decodes the icon resource and draws
 * it, tinted with the given color, onto a new bitmap used as the large icon. It then fills a
 * notification builder with texts, intent, defaults, sound and big-text style, and posts the
 * result under notificationId. create copies every parameter into a fresh job bound to a new
 * completion, and invoke runs that copy at once and returns Unit.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioAttributes;
import android.net.Uri;

public final class NotificationJob extends SuspendBlock implements BinaryFunction {
   public Object scope;
   public final Context context;
   public final int iconRes;
   public final int color;
   public final String channelId;
   public final PendingIntent contentIntent;
   public final String text;
   public final String title;
   public final int defaults;
   public final Uri sound;
   public final int notificationId;

   public NotificationJob(Context context, int iconRes, int color, String channelId, PendingIntent contentIntent, String text, String title, int defaults, Uri sound, int notificationId, ContinuationRef completion) {
      super(2, completion);
      this.context = context;
      this.iconRes = iconRes;
      this.color = color;
      this.channelId = channelId;
      this.contentIntent = contentIntent;
      this.text = text;
      this.title = title;
      this.defaults = defaults;
      this.sound = sound;
      this.notificationId = notificationId;
   }

   @Override
   public final ContinuationRef create(ContinuationRef completion, Object scope) {
      NotificationJob job = new NotificationJob(this.context, this.iconRes, this.color, this.channelId, this.contentIntent, this.text, this.title, this.defaults, this.sound, this.notificationId, completion);
      job.scope = scope;
      return job;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      NotificationJob job = (NotificationJob)this.create((ContinuationRef)completion, (CoroutineScopeRef)scope);
      job.invokeSuspend(UnitValue.INSTANCE);
      return UnitValue.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String text = this.text;
      CoroutineScopeRef scope = (CoroutineScopeRef)this.scope;
      // A failed result from the caller is rethrown before any work starts.
      ResultChecks.throwOnFailure(result);
      Context context = this.context;
      Resources resources = context.getResources();
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The decoded bitmap is mutable, unscaled and ARGB_8888, and the same config is reused for
      // the tinted copy.
      options.inMutable = true;
      options.inSampleSize = 1;
      Bitmap.Config config = options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      int iconRes = this.iconRes;
      Bitmap source = BitmapFactory.decodeResource(resources, iconRes, options);
      int color = this.color;
      Bitmap tinted = null;
      // If the resource cannot be decoded or the copy cannot be allocated, tinted stays null and
      // null is passed to setLargeIcon.
      if (source != null) {
         Object created;
         try {
            created = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
         } catch (Throwable error) {
            // Allocation errors are captured as a Failure value instead of being thrown, so a
            // failed copy only drops the large icon.
            created = new Failure(error);
         }

         Bitmap copy = (Bitmap)(created instanceof Failure ? null : created);
         if (copy != null) {
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint(1);
            // SRC_IN keeps the source's alpha but replaces its color, giving a solid silhouette in
            // the given color; the paint is anti-aliased.
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0.0F, 0.0F, paint);
            tinted = copy;
         }
      }

      try {
         NotificationBuilder builder = new NotificationBuilder(context, this.channelId);
         Notification notification = builder.notification;
         builder.color = color;
         builder.contentIntent = this.contentIntent;
         builder.contentText = NotificationBuilder.limitText(text);
         builder.contentTitle = NotificationBuilder.limitText(this.title);
         notification.defaults = this.defaults;
         // When the defaults include lights (value 4), the show-lights flag (value 1) is also set.
         if ((notification.defaults & 4) != 0) {
            notification.flags |= 1;
         }

         builder.setLargeIcon(tinted);
         notification.icon = iconRes;
         notification.sound = this.sound;
         // Stream type -1 is the default stream; the attributes mark the sound as sonification
         // content with notification usage.
         notification.audioStreamType = -1;
         notification.audioAttributes = (new AudioAttributes.Builder()).setContentType(4).setUsage(5).build();
         NotificationTemplates style = new NotificationTemplates((byte)12, false);
         style.bigText = NotificationBuilder.limitText(text);
         builder.setStyle(style);
         (new NotificationPoster(context)).post(this.notificationId, builder.build());
      } catch (RuntimeException error) {
         // Runtime failures while building or posting are reported against the scope and
         // swallowed, so the job still completes with Unit.
         ErrorReporter.report(scope, error, new ErrorReport((byte)11));
      }

      return UnitValue.INSTANCE;
   }
}
