package com.elsaro.expart;

/**
 * Contains constants for various Android resources packaged with the
 * application.
 */
public final class R
{
	private R()
	{
		super();
	}

	/**
	 * A helper class for accessing Android's colour resources.
	 */
	public final static class color
	{
		private color()
		{
			super();
		}

		public static int ic_launcher_background = 2131034208;
		public static int black = 2131034145;
		public static int white = 2131034887;
	}

	/**
	 * A helper class for accessing Android's layout resources.
	 */
	public final static class layout
	{
		private layout()
		{
			super();
		}

		public static int activity_main = 2131427356;
	}

	/**
	 * A helper class for accessing Android's drawable resources.
	 */
	public final static class drawable
	{
		private drawable()
		{
			super();
		}

		public static int ic_launcher_background = 2131165329;
		public static int ic_launcher_foreground = 2131165330;
	}

	/**
	 * A helper class for accessing Android's ID resources.
	 */
	public final static class id
	{
		private id()
		{
			super();
		}

		public static int WebViewId = 2131230734;
	}

	public final static class string
	{
		public static int app_name = 2131689500;
		public static int start_url = 2131689501;

		private string()
		{
			super();
		}
	}
	public final static class style
	{
		private style()
		{
			super();
		}

		public static int Base_Theme_ExtraValy = 2131755097;
		public static int Theme_ExtraValy = 2131755560;
	}

	public final static class mipmap
	{
		public static int ic_launcher = 2131558400;
		public static int ic_launcher_round = 2131558402;
		public static int ic_launcher_foreground = 2131558401;

		private mipmap()
		{
			super();
		}
	}

	public final static class xml
	{
		public static int backup_rules = 2131886080;
		public static int data_extraction_rules = 2131886081;

		private xml()
		{
		}
	}

}
