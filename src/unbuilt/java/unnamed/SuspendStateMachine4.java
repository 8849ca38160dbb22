/*
 * Continuation frame for Downloader.downloadAll: its fields hold a session, request, target,
 * options, an item list and two counters across suspensions.
 */
package unnamed;

import java.util.List;

public final class SuspendStateMachine4 extends ContinuationBase {
    public Object result;
    public int label;
    public DownloadSession session;
    public DownloadRequest request;
    public ImageOptions target;
    public DownloadOptions options;
    public List items;
    public int index;
    public int count;

    public Object invokeSuspend(Object arg) {
        this.result = arg;
        // Sets the sign bit of label, then re-enters downloadAll with null arguments and this
        // frame, which carries the stored result and state.
        this.label |= Integer.MIN_VALUE;
        return Downloader.downloadAll(null, null, null, null, this);
    }

    public SuspendStateMachine4(ContinuationHandle completion) {
        super(completion);
    }
}
