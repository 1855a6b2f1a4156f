package android.support.transition;

public final class r {

    public static final class a {
        public static final int action_container = 2131296279;
        public static final int action_divider = 2131296281;
        public static final int action_image = 2131296282;
        public static final int action_text = 2131296288;
        public static final int actions = 2131296289;
        public static final int async = 2131296336;
        public static final int blocking = 2131296343;
        public static final int chronometer = 2131296377;
        public static final int forever = 2131296441;
        public static final int ghost_view = 2131296445;
        public static final int icon = 2131296463;
        public static final int icon_group = 2131296464;
        public static final int info = 2131296488;
        public static final int italic = 2131296492;
        public static final int line1 = 2131296507;
        public static final int line3 = 2131296508;
        public static final int normal = 2131296556;
        public static final int notification_background = 2131296557;
        public static final int notification_main_column = 2131296558;
        public static final int notification_main_column_container = 2131296559;
        public static final int parent_matrix = 2131296569;
        public static final int right_icon = 2131296613;
        public static final int right_side = 2131296614;
        public static final int save_image_matrix = 2131296623;
        public static final int save_non_transition_alpha = 2131296624;
        public static final int save_scale_type = 2131296625;
        public static final int tag_transition_group = 2131296696;
        public static final int text = 2131296701;
        public static final int text2 = 2131296702;
        public static final int time = 2131296747;
        public static final int title = 2131296750;
        public static final int transition_current_scene = 2131296758;
        public static final int transition_layout_save = 2131296759;
        public static final int transition_position = 2131296760;
        public static final int transition_scene_layoutid_cache = 2131296761;
        public static final int transition_transform = 2131296762;
    }
}
