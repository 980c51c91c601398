// Stand-in for Facebook's codeless event sender (R8-renamed codeless.EventSender): the owner that crash guarding is keyed on.
package codeless;

public class EventSender {
}
