package bramevia.my_android_mobile_sim_location_information;

/**
 * Styleable arrays of the app's own custom views.
 */
public final class Styleables {

	public static final class WaveProgressStyleable {

		/**
		 * FButton's attributes, in the index order FButton reads them. cornerRadius shares the
		 * design library's attr, whose id is lower than the others'.
		 */
		public static final int[] FButton = { R.attr.buttonColor, R.attr.cornerRadius,
				R.attr.shadowColor, R.attr.shadowEnabled, R.attr.shadowHeight };
	}
}
