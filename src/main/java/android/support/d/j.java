package android.support.d;

/**
 * Holds only int constants in one nested class. Nothing here runs, so all behaviour lives in the
 * code that reads these values.
 */
public final class j {
    /**
     * Each name maps to a distinct fixed number, and any lookup by name depends on that exact
     * value. Changing or reusing one makes the lookup find a different item or none. The values
     * rise with the names in alphabetical order.
     */
    public static final class a {
        public static final int action_container = 2131230733;
        public static final int action_divider = 2131230735;
        public static final int action_image = 2131230736;
        public static final int action_text = 2131230742;
        public static final int actions = 2131230743;
        public static final int async = 2131230749;
        public static final int blocking = 2131230753;
        public static final int chronometer = 2131230773;
        public static final int forever = 2131230806;
        public static final int ghost_view = 2131230807;
        public static final int icon = 2131230812;
        public static final int icon_group = 2131230813;
        public static final int info = 2131230820;
        public static final int italic = 2131230822;
        public static final int line1 = 2131230827;
        public static final int line3 = 2131230828;
        public static final int normal = 2131230845;
        public static final int notification_background = 2131230846;
        public static final int notification_main_column = 2131230847;
        public static final int notification_main_column_container = 2131230848;
        public static final int parent_matrix = 2131230856;
        public static final int right_icon = 2131230865;
        public static final int right_side = 2131230866;
        public static final int save_image_matrix = 2131230867;
        public static final int save_non_transition_alpha = 2131230868;
        public static final int save_scale_type = 2131230869;
        public static final int tag_transition_group = 2131230910;
        public static final int tag_unhandled_key_event_manager = 2131230911;
        public static final int tag_unhandled_key_listeners = 2131230912;
        public static final int text = 2131230914;
        public static final int text2 = 2131230915;
        public static final int time = 2131230937;
        public static final int title = 2131230938;
        public static final int transition_current_scene = 2131230944;
        public static final int transition_layout_save = 2131230945;
        public static final int transition_position = 2131230946;
        public static final int transition_scene_layoutid_cache = 2131230947;
        public static final int transition_transform = 2131230948;
    }
}
