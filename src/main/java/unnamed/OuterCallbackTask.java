/*
 * Task that, when executed, takes the frame's outer scheduler and passes that scheduler to its own
 * listener through onNotify.
 */
package unnamed;

public class OuterCallbackTask
        extends FormattedTask
{
    public final TaskScheduler.Frame outerFrame;

    public OuterCallbackTask(TaskScheduler.Frame frame, String format, Object... args)
    {
        super(format, args);
        outerFrame = frame;
    }

    @Override
    public void onExecute()
    {
        TaskScheduler scheduler = outerFrame.outer;
        scheduler.listener.onNotify(scheduler);
    }
}
