// Stand-in for HoloEverywhere's Application: the framework's Application under the library's name.
package org.holoeverywhere.app;

public class Application extends android.app.Application {}
