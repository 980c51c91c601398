// Stand-in for the Helpshift SDK: install failure.
package com.helpshift;

public class HelpshiftInstallException extends Exception {
}
