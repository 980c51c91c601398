// Stand-in for kotlinx.serialization's JSON configuration (renamed app.serialization2.JsonSettings).
package app.serialization2;

public class JsonSettings {
}
