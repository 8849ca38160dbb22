/*
 * Runs one of two database jobs on the event store, each in a single transaction. A nonzero kind
 * counts expired events per transport, records each count as dropped for age, deletes those rows
 * and returns how many were deleted. Zero reads the dropped-events table through a cursor callback
 * that fills a map and a metrics builder, and returns the report it yields.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventDatabaseTask implements ResultSupplier {
    public final byte kind;
    public final EventStore store;

    public EventDatabaseTask(EventStore store, byte kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object call() {
        if (kind != 0) {
            // Drops events older than the configured maximum age and records them as dropped.
            long cutoff = store.clock.getTime() - store.config.maxEventAgeMs;
            SQLiteDatabase database = store.getDatabase();
            database.beginTransaction();
            int deleted;
            try {
                String[] args = {String.valueOf(cutoff)};
                // The count runs before the delete, in the same transaction and with the same
                // args, so the recorded drops and the deleted rows share one cutoff.
                Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        store.recordDroppedEvent(count, DropReason.MESSAGE_TOO_OLD, transportName);
                    }
                } finally {
                    cursor.close();
                }
                deleted = database.delete("events", "timestamp_ms < ?", args);
                database.setTransactionSuccessful();
            } finally {
                // If anything throws before setTransactionSuccessful, endTransaction rolls the
                // delete back.
                database.endTransaction();
            }
            return deleted;
        }
        int initFlag = DroppedEventsReport.initFlag;
        MetricsBuilder builder = new MetricsBuilder((byte) 7, false);
        builder.window = null;
        builder.entries = new ArrayList<>();
        builder.summary = null;
        builder.name = "";
        HashMap map = new HashMap<>();
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        DroppedEventsReport report;
        try {
            // The result of useCursor is cast to the report and returned only after the
            // transaction ends.
            report = (DroppedEventsReport) EventStore.useCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                    new String[0]), new CursorCallback(store, map, builder, (byte) 6));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return report;
    }
}
