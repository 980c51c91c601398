// Stand-in for the datatransport uploader (renamed app.result.TransportUploader): its work scheduler.
package app.result;

public abstract class TransportUploader {
    public RetryScheduler workScheduler;
}
