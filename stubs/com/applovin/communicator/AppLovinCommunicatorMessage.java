// Stand-in for the AppLovin SDK communicator message.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
