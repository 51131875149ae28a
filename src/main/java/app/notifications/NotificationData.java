package app.notifications;

import kotlin.jvm.internal.Intrinsics;
import app.common.HashCodes;


/**
 * One notification row. equals, hashCode and toString all cover the same six fields.
 */
public final class NotificationData {
   public final String iconText;
   public final int status;
   public final int entityType;
   public final String time;
   public final long id;
   public final String text;

   public NotificationData(String text, long id, String time, int entityType, int status, String iconText) {
      Intrinsics.checkNotNullParameter(time, "time");
      this.text = text;
      this.id = id;
      this.time = time;
      this.entityType = entityType;
      this.status = status;
      this.iconText = iconText;
   }

   @Override
   public final boolean equals(Object other) {
      // Two rows are equal only when all six fields match. This includes the formatted time
      // string, so the same id shown at different ages compares unequal.
      if(this == other) {
         return true;
      } else if(!(other instanceof NotificationData)) {
         return false;
      } else {
         NotificationData data = (NotificationData)other;
         if(!Intrinsics.areEqual(this.text, data.text)) {
            return false;
         } else if(this.id != data.id) {
            return false;
         } else if(!Intrinsics.areEqual(this.time, data.time)) {
            return false;
         } else if(this.entityType != data.entityType) {
            return false;
         } else if(this.status != data.status) {
            return false;
         } else if(!Intrinsics.areEqual(this.iconText, data.iconText)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // text and iconText are dereferenced here, so they must be non-null, even though equals
      // compares them through i.a.
      int textHash = this.text.hashCode() * 31;
      // Fields are folded in the order text, id, time, entityType, status, iconText, with a
      // multiply by 31 between steps. Keep the same field set as equals.
      int timeHash = HashCodes.combine((Long.hashCode(this.id) + textHash) * 31, 31, this.time);
      int entityTypeHash = (Integer.hashCode(this.entityType) + timeHash) * 31;
      int statusHash = (Integer.hashCode(this.status) + entityTypeHash) * 31;
      return this.iconText.hashCode() + statusHash;
   }

   @Override
   public final String toString() {
      String text = this.text;
      long id = this.id;
      String time = this.time;
      int entityType = this.entityType;
      int status = this.status;
      String iconText = this.iconText;
      StringBuilder builder = new StringBuilder();
      builder.append("NotificationData(text=");
      builder.append(text);
      builder.append(", id=");
      builder.append(id);
      builder.append(", time=");
      builder.append(time);
      builder.append(", entityType=");
      builder.append(entityType);
      builder.append(", status=");
      builder.append(status);
      builder.append(", iconText=");
      builder.append(iconText);
      builder.append(")");
      return builder.toString();
   }
}
