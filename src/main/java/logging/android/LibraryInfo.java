/*
 * Holds a shared instance, a fixed version string, the DescriptionListener class name and one
 * DescriptionListener per LibraryInfo.
 */
package logging.android;

public final class LibraryInfo {

	public static final LibraryInfo INSTANCE =
			new LibraryInfo();

	public final static String VERSION =
			"1.6.99";

	public final static String CLASS_NAME =
			DescriptionListener.class.getName();

	public final DescriptionListener helper =
			new DescriptionListener();
}
