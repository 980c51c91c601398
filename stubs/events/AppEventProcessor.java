// Stand-in for Facebook's app event processor (R8-renamed events.AppEventProcessor): the owner that crash guarding is keyed on.
package events;

public class AppEventProcessor {
}
