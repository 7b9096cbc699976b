/*
 * A compound settings-style row built in code inside a RelativeLayout. The constructors read XML
 * attributes in viewDidLoad, which fills the m* fields and then calls initSubViews to create the
 * children from those fields: left icon, title, right arrow, an edit box and a value label sharing
 * one slot, and a top and bottom hairline. onLayout then uses mCellPositionType to inset the top
 * line or hide the bottom one, so a stack of cells can look grouped. Callers reach the children
 * through the getters to set text or listeners.
 */
package org.lanronix.gguilib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GGCellView extends RelativeLayout {

    private String mText;
    private String mValue;

    /**
     * Read once from XML and never changed afterwards; onLayout branches on 1, 2 or 3, and any
     * other value, the default 0 included, gives a full-width top line.
     */
    private int mCellPositionType;

    private int mImageSrc;

    private boolean mHideLeftImage;

    private boolean mHideRightLabel;

    private boolean mHideTextField;

    ImageView ivLeftIcon;
    TextView lbTitle;
    EditText tfInput;
    ImageView ivMore;
    View lineTop;
    View lineBottom;
    TextView lbValue;

    /**
     * A cell made in code has no XML attributes, so every attribute takes its default.
     */
    public GGCellView(Context context) {
        super(context);
        viewDidLoad(context, null);
    }

    public GGCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewDidLoad(context, attrs);
    }

    public GGCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewDidLoad(context, attrs);
    }

    /**
     * With attrs null, as from the one-argument constructor, every read falls back to its default:
     * null text and value, type 0, nothing hidden and the bt_more image.
     */
    private void viewDidLoad(Context context, AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.GGCellView);
        //读取xml中指定元素
        mText = arr.getString(R.styleable.GGCellView_Title);
        mValue = arr.getString(R.styleable.GGCellView_Value);

        mCellPositionType = arr.getInt(R.styleable.GGCellView_CellPositionType, 0);

        mHideTextField = arr.getBoolean(R.styleable.GGCellView_HideTextField, false);
        mHideLeftImage = arr.getBoolean(R.styleable.GGCellView_HideLeftImageView, false);
        mHideRightLabel = arr.getBoolean(R.styleable.GGCellView_HideRightLabel, false);

        mImageSrc = arr.getResourceId(R.styleable.GGCellView_Src, R.mipmap.bt_more);

        // The array is recycled before initSubViews runs; this is safe because initSubViews reads
        // only the m* fields copied out above.
        arr.recycle();
        initSubViews();
    }
    /**
     * Adds a fresh set of children each time it is called and overwrites the fields that point to
     * them, so it expects to run once, right after the attributes are read.
     */
    public void initSubViews() {

        setBackgroundColor(Color.WHITE);

        if (!mHideLeftImage) {
            //定义imageView，加入layout
            ivLeftIcon = new ImageView(getContext());
            ivLeftIcon.setImageResource(mImageSrc);
            // The id is needed because the title's RIGHT_OF rule below points at it. When the icon
            // is hidden, ivLeftIcon stays null and the title sits 10dp from the left edge.
            ivLeftIcon.setId(R.id.iv_left_id);
            LayoutParams lpIv = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lpIv.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            lpIv.setMargins(dip2px(getContext(), 10), 0, 0, 0);
            this.addView(ivLeftIcon, lpIv);
            ivLeftIcon.setLayoutParams(lpIv);
        }

        //定义titleView，加入layout
        lbTitle = new TextView(getContext());
        lbTitle.setText(mText);
        lbTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lbTitle.setTextColor(Color.parseColor("#868f96"));
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        if (!mHideLeftImage) {
            // This rule is only added when the icon exists, since RIGHT_OF an id with no matching
            // child would leave nothing to align against.
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_id);
        }

        lp.setMargins(dip2px(getContext(), 10), 0, 0, 0);
        this.addView(lbTitle, lp);


        // 初始化右侧的箭头
        ivMore = new ImageView(getContext());
        ivMore.setImageResource(R.mipmap.bt_more);
        ivMore.setId(R.id.icon_id);
        LayoutParams lpMore = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lpMore.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lpMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpMore.setMargins(0, 0, dip2px(getContext(), 10), 0);
        this.addView(ivMore, lpMore);

        // The edit box and the value label below are both 150dp wide, right-aligned with a 40dp
        // right margin, so they share one slot left of the arrow, which has only a 10dp margin.
        tfInput = new EditText(getContext());
        tfInput.setGravity(Gravity.RIGHT);
        tfInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        if (mHideTextField) {
            // INVISIBLE rather than GONE, so the hidden box still takes up its 150dp slot.
            tfInput.setVisibility(View.INVISIBLE);
        } else {
            tfInput.setVisibility(View.VISIBLE);
        }


        tfInput.setTextColor(Color.parseColor("#676767"));
        tfInput.setBackgroundResource(R.drawable.text_edit_no_bg_style);
        tfInput.setSingleLine(true);
        tfInput.setText(mValue);

        LayoutParams lpInput = new RelativeLayout.LayoutParams(dip2px(getContext(), 150), LayoutParams.WRAP_CONTENT);
        lpInput.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpInput.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lpInput.setMargins(0,0, dip2px(getContext(), 40),0);
        this.addView(tfInput, lpInput);


        lbValue = new TextView(getContext());
        lbValue.setGravity(Gravity.RIGHT);
        lbValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lbValue.setTextColor(Color.parseColor("#676767"));
        lbValue.setBackgroundResource(R.drawable.text_edit_no_bg_style);
        lbValue.setSingleLine(true);
        lbValue.setText(mValue);

        LayoutParams lpValue = new RelativeLayout.LayoutParams(dip2px(getContext(), 150), LayoutParams.WRAP_CONTENT);
        lpValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpValue.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lpValue.setMargins(0,0, dip2px(getContext(), 40),0);
        this.addView(lbValue, lpValue);
        // With both hide flags false, the label and the edit box are visible together in the same
        // slot, each showing mValue.
        if (mHideRightLabel) {
            lbValue.setVisibility(View.INVISIBLE);
        } else {

            lbValue.setVisibility(View.VISIBLE);
        }


        // top
        lineTop = new View(getContext());
        lineTop.setBackgroundColor(Color.parseColor("#d1d1d1"));
        // The height is 1 raw pixel, not converted through dip2px, so the line stays a hairline on
        // every density. Both lines are added last, so they draw over the earlier children.
        LayoutParams lpLineTop = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lpLineTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        this.addView(lineTop, lpLineTop);

        // bottom
        lineBottom = new View(getContext());
        lineBottom.setBackgroundColor(Color.parseColor("#d1d1d1"));
        LayoutParams lpLineBottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lpLineBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        this.addView(lineBottom, lpLineBottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d("TAG", "onLayout: ");

        // Example at density 2.0: dip2px gives 50 * 2 + 0.5 = 100.5, cut to 100px, which lines the
        // top line up past the icon; with the icon hidden it is 15dp, or 30px.
        int lineLeftMargin = dip2px(getContext(), mHideLeftImage ? 15 : 50);

        switch (mCellPositionType) {
            // Type 1 keeps a full-width top line, as the layout params start with no margin, and
            // hides the bottom line. Type 2 also hides it but insets the top line; type 3 insets
            // the top line and keeps the bottom one.
            case 1:
                lineBottom.setVisibility(INVISIBLE);
                break;
            case 2:
                RelativeLayout.LayoutParams params2 = (LayoutParams) lineTop.getLayoutParams();
                params2.setMargins(lineLeftMargin, 0, 0, 0);
                // setMargins changes the shared params object in place; setLayoutParams asks for
                // another layout pass, so it is only called when the bounds changed, rather than
                // requesting a new pass from every layout.
                if (changed) lineTop.setLayoutParams(params2);
                lineBottom.setVisibility(INVISIBLE);
                break;
            case 3:
                RelativeLayout.LayoutParams params3 = (LayoutParams) lineTop.getLayoutParams();
                params3.setMargins(lineLeftMargin, 0, 0, 0);
                if (changed) lineTop.setLayoutParams(params3);
                break;
            default:
                RelativeLayout.LayoutParams params = (LayoutParams) lineTop.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                if (changed) lineTop.setLayoutParams(params);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only logs after the normal RelativeLayout measurement; the size is not changed here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("TAG", "onMeasure: ");
    }

    public TextView getLbTitle() {
        return lbTitle;
    }

    public EditText getTfInput() {
        return tfInput;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public View getLineTop() {
        return lineTop;
    }

    public View getLineBottom() {
        return lineBottom;
    }

    /**
     * Returns null when HideLeftImageView was true, because the icon is never created then.
     */
    public ImageView getIvLeftIcon() {
        return ivLeftIcon;
    }

    public TextView getLbValue() {
        return lbValue;
    }

    /**
     * Converts dp to whole pixels, rounding to nearest for positive values by adding 0.5 before
     * the int cast. Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
