// Stand-in for an ad SDK's load error (R8-renamed ad.ActionTask): handed to load callbacks as it is.
package ad;

public class ActionTask {
}
