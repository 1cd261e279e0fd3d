/*
 * Draws the keyboard's candidate words as rows of boxed cells and maps taps on those cells back to
 * words for the MySoftKeyboard service. relayout, run from onMeasure once the size is known, fills
 * lineSuggestions with the rows to show and linePoints with the origin of each row. onDraw draws
 * each row with drawLine, records the drawn boxes in lineRects and records per-slot page positions
 * in pageStart and nextStart. onTouchEvent hit-tests against those boxes, adds the page offset
 * back, and hands the chosen word to the keyboard. setService must be called before the view is
 * measured or drawn, because both paths read the keyboard.
 */
package com.cyridex.ime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that displays candidate words in several lines.
 */
@SuppressLint("WrongCall")
public class CandidateView extends View {

	/**
	 * Column 0 of lineSuggestions as built by extractColumn; refreshColumns refreshes it and
	 * clearAll sets it to null.
	 */
	public List<WordItem> firstCandidates;

	public List<WordItem> secondCandidates;

	public List<WordItem> thirdCandidates;

	/**
	 * Stack of lists pushed by addCandidatesInternal with kind 1; addCandidatesTo reads only the
	 * last entry, as row 1 while typing.
	 */
	public List<List<WordItem>> userCandidates;

	/**
	 * Stack pushed for any recommend kind other than 1; its last entry becomes row 2 only while
	 * keyboard.isCandidateStale() is true.
	 */
	public List<List<WordItem>> predictCandidates;

	/**
	 * Stack of plain candidate lists; the last one is row 0 while typing, or is split into two
	 * rows by paginate when nothing is typed.
	 */
	public List<List<WordItem>> historyCandidates;
	
	
	/**
	 * A single static instance shared by every view, used as the placeholder for an empty row, so
	 * anything added to it would show in every such row.
	 */
	public static final ArrayList<WordItem> emptyList = new ArrayList<WordItem>();
	

	/**
	 * Rows in draw order, paired by index with linePoints; onDraw draws only as many rows as both
	 * lists hold.
	 */
	private List<List<WordItem>> lineSuggestions = new ArrayList<List<WordItem>>();

	/**
	 * Boxes drawn in the last onDraw, one list per row; an index inside a row counts from that
	 * row's page start, not from the candidate list start.
	 */
	private List<List<Rect>> lineRects = new ArrayList<List<Rect>>();
	
	private List<List<WordItem>> subSuggestions;

	private boolean needsRefresh;
	private int viewWidth;

	
	private int backgroundColor;
	private int normalColor;
	private int recommendedColor;
	private int recommended2Color;
	private int recommended3Color;
	private int otherColor;
	
	private int lineColor;

	private int verticalPadding;
	private int lineHeight;
	private int zs = 0;
	private int offsetX = 0;
	private int offsetY = 0;
	private int pressedIndex;
	private boolean touchActive = false;
	private boolean hasPendingClick;

	private boolean gestureActive = false;

	private GestureDetector gestureDetector;

	// 触摸点
	private int touchX = -1;
	private int touchY = -1;
	/**
	 * Row and box index from hitTest; x is -1 on a miss, and handleNoHit then sets it to null.
	 */
	private Point selectedPoint;

	private Drawable selector;
	private Rect backgroundPadding;

	private MySoftKeyboard keyboard;

	private int pageIndex;

	private static final List<WordItem> cachedList = new ArrayList<WordItem>();

	private int[][] lineIndexTable = new int[6][32];
	private int[][] columnIndexTable = new int[6][32];
	private Paint paint;
	/**
	 * Text size passed to drawLine for every row.
	 */
	private final float candidateFontHeight;
	private final int candidateXPadding;
	private final int candidateX2Padding;
	
	
	/**
	 * Fixed rows that setDefault shows when nothing is typed, there is no history and no digit is
	 * before the cursor.
	 */
	WordItem[] greetingCandidates = {new WordItem("n", "i", "你"), new WordItem("h", "c","好"), new WordItem("b", "u", "不")};
	WordItem[] pronounCandidates = {new WordItem("w", "o", "我"), new WordItem("h", "h", "嗯"), new WordItem("h", "a", "哈")};
	String[] yearUnits = {"年", "月", "日"};
	String[] timeUnits = {"时", "分", "秒"};

	/**
	 * The row setNums places at the left of the third line.
	 */
	String[] punctuation = {",", ".", 0 + ""};

	
	ArrayList<Point> linePoints = new ArrayList<Point>();
	boolean drawing = false;
	/**
	 * Twelve slots indexed by columnAt: pageStart is the first index drawn in each slot, and
	 * nextStart is where the next page starts, as written by drawLine.
	 */
	int[] pageStart = buildOffsets(), nextStart = buildOffsets();
	boolean[] flags = {false,false,false,false};
	
	/**
	 * Each constructor reads the same dimensions and creates the three stacks before
	 * initResources; keyboard stays null until setService.
	 */
	public CandidateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		candidateFontHeight = getResources().getDimension(R.dimen.candidate_font_height);
		candidateXPadding = (int) getResources().getDimension(R.dimen.candidate_x_padding);
		candidateX2Padding = (int) getResources().getDimension(R.dimen.candidate_x2_padding);
		userCandidates = new ArrayList<List<WordItem>>();
		predictCandidates = new ArrayList<List<WordItem>>();
		historyCandidates = new ArrayList<List<WordItem>>();
		initResources(context);
	}

	public CandidateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		candidateFontHeight = getResources().getDimension(R.dimen.candidate_font_height);
		candidateXPadding = (int) getResources().getDimension(R.dimen.candidate_x_padding);
		candidateX2Padding = (int) getResources().getDimension(R.dimen.candidate_x2_padding);
		userCandidates = new ArrayList<List<WordItem>>();
		predictCandidates = new ArrayList<List<WordItem>>();
		historyCandidates = new ArrayList<List<WordItem>>();
		initResources(context);
	}

	public CandidateView(Context context) {
		super(context);
		candidateFontHeight = getResources().getDimension(R.dimen.candidate_font_height);
		candidateXPadding = (int) getResources().getDimension(R.dimen.candidate_x_padding);
		candidateX2Padding = (int) getResources().getDimension(R.dimen.candidate_x2_padding);
		userCandidates = new ArrayList<List<WordItem>>();
		predictCandidates = new ArrayList<List<WordItem>>();
		historyCandidates = new ArrayList<List<WordItem>>();
		initResources(context);
	}

	/**
	 * Maps a point to a page slot: the row number is y / lineHeight, plus 3 on the right half. For
	 * example, with lineHeight 60 and width 720, the point (360, 120) gives row 2, and since 360
	 * >= 359 the slot is 5. lineHeight must be non-zero.
	 */
	private int columnAt(int x, int y) {
		int halfWidth = getWidth() / 2;
		halfWidth--;
		int col = y / lineHeight;
		return x >= halfWidth ? col + 3 : col;
	}

	/**
	 * Draws one row of boxed candidates from p, within width pixels, starting at pageStart of the
	 * row's slot. It stops at the first word that does not fit and returns the point where drawing
	 * ended. Each drawn box is added to rects as one row.
	 */
	private Point drawLine(List<List<Rect>> rects, Canvas canvas,
			List<WordItem> candidates, Point p, boolean drawMarker,
			int width, float fontSize, int padding, boolean drawRight,
			boolean drawPad) {
		if (candidates == null) {
			candidates = new ArrayList<WordItem>();
		}
		float x = p.x;
		int y = p.y;
		Paint paint = this.paint;
		paint.setTextSize(fontSize);
		paint.setColor(normalColor);
		paint.setFakeBoldText(false);
		ArrayList<Rect> row = new ArrayList<Rect>();
		float limit = x + width;
		int col = columnAt((int) x, y);
		// Space kept free at the row's right end for the "..." overflow mark: 1.5 times the width
		// of "...".
		float more = (float) (paint.measureText("...") * 1.5);
		// room for the trailing "..." is kept unless drawRight is set
		float xOffset = drawRight ? 0 : more;
		Paint.FontMetricsInt fontMetric = paint.getFontMetricsInt();
		// Centers the text vertically. FontMetrics top is negative: with lineHeight 60, top -28
		// and bottom 7, (60 - 7 + 28) / 2 = 40, so the baseline is y + 40.
		float baseline = y + (lineHeight - fontMetric.bottom - fontMetric.top) / 2;
		// Right-aligns the composing text inside the row and widens the reserved space by its
		// width, so candidates stop before it.
		if (drawMarker) {
			String composing = keyboard.composing.toString();
			float wd = paint.measureText(composing);
			canvas.drawText(composing, limit - (wd + xOffset), baseline, paint);
			xOffset += wd;
		}
		int nextIndex = -1;
		for (int index = pageStart[col]; index < candidates.size(); index++) {
			String word = candidates.get(index).word;
			float wordWidth = paint.measureText(word);
			float sidePadding = padding;
			// With padding 0, each word is centered in a third of the width: a 40-pixel word in a
			// 360-pixel row gets (120 - 40) / 2 = 40 on each side, so three cells fill the row.
			// With non-zero padding, words longer than one char use candidateX2Padding instead.
			if (sidePadding == 0) {
				sidePadding = (width / 3 - wordWidth) / 2;
			} else if (word.length() > 1) {
				sidePadding = candidateX2Padding;
			}
			float fullWidth = sidePadding * 2 + wordWidth;
			// A word that would run into the reserved space ends the row, unless it is the first
			// word on the row, which is drawn anyway so the row is never empty.
			if (x + fullWidth + xOffset > limit) {
				if (x != p.x) {
					// new line
					if (!drawRight) {
						paint.setColor(otherColor);
						paint.setFakeBoldText(false);
						canvas.drawText("...", limit - more, baseline, paint);
					}
					break;
				}
				// 显示不下的候选太长
				if (word.length() >= 6) {
					word = word.substring(0, 6) + "..";
				}
				// The width is recomputed for the possibly shortened word; it is drawn even if it
				// still overflows.
				fullWidth = paint.measureText(word) + sidePadding * 2;
			}
			// After the last candidate the next page wraps back to index 0, so advancePage then
			// returns to the start.
			if (index < candidates.size() - 1) {
				nextIndex = index + 1;
			} else {
				nextIndex = 0;
			}
			// The outline is filled in lineColor, then a copy inset by one pixel is filled with
			// the background color, which leaves a one-pixel border.
			Rect rect = new Rect((int) x, y, (int) (x + fullWidth), y
					+ lineHeight);
			row.add(rect);
			paint.setColor(lineColor);
			canvas.drawRect(rect, paint);
			rect = new Rect(rect);
			rect.inset(1, 1);
			paint.setColor(backgroundColor);
			canvas.drawRect(rect, paint);
			nextStart[col] = nextIndex;

			if (drawPad) {
				paint.setColor(otherColor);
				paint.setFakeBoldText(false);
			} else if (index == 0) {
				paint.setFakeBoldText(true);
				paint.setColor(recommendedColor);
			} else if (index == 1) {
				paint.setFakeBoldText(true);
				paint.setColor(recommended2Color);
			} else if (index == 2) {
				paint.setFakeBoldText(false);
				paint.setColor(recommended3Color);
			} else {
				paint.setColor(otherColor);
				paint.setFakeBoldText(false);
			}
			canvas.drawText(word, x + sidePadding, baseline, paint);
			x += fullWidth;
		}
		// The row is added even when empty, so that lineRects row i stays aligned with
		// lineSuggestions row i for hit-testing.
		rects.add(row);
		return new Point((int) x, y);
	}

	/**
	 * Collects item col of each row, skipping rows that are too short. In landscape, the last four
	 * rows, which are the emoji rows from fillExtraRows, are left out. When nothing is being
	 * composed, only rows 0 and 1 are read, and none at all if there is no history.
	 */
	private ArrayList<WordItem> extractColumn(int col, List<List<WordItem>> src) {
		ArrayList<WordItem> result = new ArrayList<WordItem>();
		if (src != null) {
			int lines = src.size() - (keyboard.isLandscapeLayout() ? 4 : 0);
			for (int index = 0; index < lines; index++) {
				boolean showHistory = false;
				if (keyboard.composing.length() == 0) {
					if (index >= 2) {
						showHistory = true;
					}
					if (historyCandidates == null
							|| historyCandidates.size() == 0) {
						showHistory = true;
					}
				}
				if (showHistory) {
					break;
				}
				if (src.get(index) != null && src.get(index).size() > col) {
					result.add(src.get(index).get(col));
				}
			}
		}
		return result;
	}

	public static void logSpecSize(int spec, int size, String prompt) {
	}

	/**
	 * Loads the pressed selector drawable and the colors, builds the shared Paint, and wires the
	 * gesture detector. setWillNotDraw(false) makes the system call onDraw for this view.
	 */
	private void initResources(Context con) {
		Resources res = con.getResources();
		selector = con.getResources().getDrawable(
				android.R.drawable.list_selector_background);
		selector.setState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused,
				android.R.attr.state_window_focused,
				android.R.attr.state_pressed });
		backgroundColor = res.getColor(R.color.candidate_background);
		setBackgroundColor(backgroundColor);
		normalColor = res.getColor(R.color.candidate_normal);
		recommendedColor = res.getColor(R.color.candidate_recommended);
		recommended2Color = res.getColor(R.color.candidate_recommended2);
		recommended3Color = res.getColor(R.color.candidate_recommended3);
		
	

		lineColor = res.getColor(R.color.line_background);

		otherColor = res.getColor(R.color.candidate_other);
		verticalPadding = res
				.getDimensionPixelSize(R.dimen.candidate_vertical_padding);
		paint = new Paint();
		paint.setColor(normalColor);
		paint.setAntiAlias(true);
		paint.setTextSize(res.getDimensionPixelSize(R.dimen.candidate_font_height));
		paint.setStrokeWidth(0);
		gestureDetector = new GestureDetector(
				new CandidateGestureListener(this));
		setHorizontalFadingEdgeEnabled(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	/**
	 * Splits list into segments that each fit in width, keeping the "..." space that drawLine
	 * reserves, and appends two rows to dataList. Segments alternate: segment 0 goes to row 1,
	 * segment 1 to row 0, segment 2 to row 1, and so on. For example, breaks at 4 and 8 in ten
	 * words give row 1 words 0-3 plus 8-9, and row 0 words 4-7. Rows are chosen by absolute index,
	 * so dataList must be empty on entry.
	 */
	private void paginate(List<WordItem> list, float width,float padding,List<List<WordItem>> dataList) {
		float xOffset = 0;
		float limit = width + xOffset;
		List<Integer> markers = new ArrayList<Integer>();
		float more = (float) (paint.measureText("...") * 1.5);
		int totalColumn = 2;
		for (int index = 0; index < list.size(); index++) {
			String word = list.get(index).word;
			float wordWidth = paint.measureText(word);
			float fullWidth = ((word.length() > 1) ? candidateX2Padding : padding) * 2 + wordWidth;
			// When a word does not fit, a new segment starts with that word's width, and its index
			// is recorded as the segment boundary.
			if (xOffset + fullWidth + more > limit) {
				xOffset = fullWidth;
				markers.add(index);
			} else {
				xOffset += fullWidth;
			}
		}
		markers.add(list.size());
		for (int i = totalColumn - 1; i >= 0; i--) {
			dataList.add(new ArrayList<WordItem>());
		}
		int last = 0;
		for (int i = 0; i < markers.size();) {
			int col = 1;
			while (col >= 0 && i < markers.size()) {
				dataList.get(col).addAll(
						list.subList(last, markers.get(i)));
				last = markers.get(i);
				i++;
				col--;
			}
		}
	}
	
	

	/**
	 * Rebuilds rows and their origins from scratch, keeping the two lists index-aligned.
	 */
	private void addCandidatesTo(List<List<WordItem>> suggestions,ArrayList<Point> offset) {
        suggestions.clear();
        offset.clear();
		// Idle layout: the left column holds two history, date or default rows plus the
		// punctuation row on row 2, and the digits 1-9 fill three rows on the right half.
		// setDefault, setYMD and setNums add rows only when suggestions is lineSuggestions.
		if (keyboard.typedCodes.length() == 0) {
			if (historyCandidates.size() > 0) {
				int i = historyCandidates.size() - 1;
				paginate(historyCandidates.get(i), viewWidth / 2,candidateXPadding,suggestions);
			} else if (keyboard.isDigitBeforeCursor()) {
				setYMD(suggestions);
			} else {
				setDefault(suggestions);
			}
			// These origins must be added in this exact order: two left rows, then three right
			// rows for the digit lines that setNums adds, then the punctuation origin. This keeps
			// each origin paired with its row.
			for (int i = 0; i < 2; i++) {
				offset.add(new Point(0, lineHeight * i));
			}
			setNums(suggestions);
			for (int i = 0; i < 3; i++) {
				offset.add(new Point(viewWidth / 2, i * lineHeight));
			}
			offset.add(new Point(0, 2 * lineHeight));
			fillExtraRows(suggestions, offset);
		} else {
			int count = historyCandidates.size();
			List<WordItem> allList = new ArrayList<WordItem>();
			List<WordItem> historyList = count > 0 ? historyCandidates
					.get(count - 1) : new ArrayList<WordItem>();
			allList.addAll(historyList);
			suggestions.add(allList);
			offset.add(new Point(0, 0));
			if (userCandidates.size() > 0) {
				suggestions.add(userCandidates
						.get(userCandidates.size() - 1));
			} else {
				suggestions.add(emptyList);
			}
			offset.add(new Point(0, lineHeight * 1));
			if (predictCandidates.size() > 0 && keyboard.isCandidateStale()) {
				suggestions.add(predictCandidates
						.get(predictCandidates.size() - 1));
			} else {
				suggestions.add(emptyList);
			}
			offset.add(new Point(0, lineHeight * 2));
			fillExtraRows(suggestions, offset);
		}

	}
	
	
	/**
	 * Adds the two extra emoji rows shown when the view has five lines.
	 */
	private void fillExtraRows(List<List<WordItem>> suggestions,
			ArrayList<Point> offset) {
		// Splits up to 21 emoji values round-robin into four lists, then places them on rows 3 and
		// 4: lists 0 and 2 on row 3, lists 1 and 3 on row 4, left and right halves. All four lists
		// must exist, which requires at least four values in emojiMap.
		if (keyboard.isLandscapeLayout()) {
			int spanCount = 4;
			List<List<WordItem>> emotions = new ArrayList<List<WordItem>>();
			int count = 0;
			for (WordItem candidate : keyboard.emojiMap.values()) {
				if(count > 20){
					break;
				}
				switch (count++ % spanCount) {
				case 0:
					if (emotions.size() <= 0) {
						emotions.add(new ArrayList<WordItem>());
					}
					emotions.get(0).add(candidate);
					break;
				case 1:
					if (emotions.size() <= 1) {
						emotions.add(new ArrayList<WordItem>());
					}
					emotions.get(1).add(candidate);
					break;
				case 2:
					if (emotions.size() <= 2) {
						emotions.add(new ArrayList<WordItem>());
					}
					emotions.get(2).add(candidate);
					break;
				case 3:
					if (emotions.size() <= 3) {
						emotions.add(new ArrayList<WordItem>());
					}
					emotions.get(3).add(candidate);
					break;
				default:
					break;
				}
			}
			for (int i = 3; i < spanCount + 1; i++) {
				offset.add(new Point(0, lineHeight * i));
				offset.add(new Point(viewWidth / 2, lineHeight * i));
				suggestions.add(emotions.get(i - 3));
				suggestions.add(emotions.get(i + 2 - 3));
			}
		}
	}

	/**
	 * The three columns are taken from the current lineSuggestions, so this must run after
	 * addCandidatesTo.
	 */
	private void refreshColumns() {
		firstCandidates = extractColumn(0, lineSuggestions);
		secondCandidates = extractColumn(1, lineSuggestions);
		thirdCandidates = extractColumn(2, lineSuggestions);
	}

	private int[] buildOffsets() {
		return new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}

	
	

	private void resetTouch() {
		touchX = -1;
	}

	/**
	 * Returns the (row, box index) of the first recorded box containing the point, or (-1, -1).
	 * Edges are inclusive, so a shared border resolves to the earlier box.
	 */
	private Point hitTest(int x, int y)
	{
		for (int i = 0; i < lineRects.size(); i++) {
			List<Rect> line = lineRects.get(i);
			if (line == null) continue;
			for (int j = 0; j < line.size(); j++) {
				Rect curRect = line.get(j);
				if (curRect.left <= x && curRect.right >= x && curRect.top <= y
						&& curRect.bottom >= y) {
					return new Point(i, j);
				}
			}
		}
		return new Point(-1,-1);
	}
	
	/**
	 * Three-way result for onTouchEvent: true means a miss that is already handled, false means
	 * the hit has no matching row item, and null means onTouchEvent should go on and resolve the
	 * candidate.
	 */
	@Nullable
	public Boolean onTouchPoint( MotionEvent me, boolean isDown ) {
		touchX = (int) me.getX();
		touchY = (int) me.getY();
		selectedPoint = hitTest(touchX, touchY);
		if (handleNoHit(isDown, touchX, touchY)) {
			return true;
		}
		// This check uses the box index without the page offset, while onTouchEvent adds the
		// offset when it reads the word.
		if (lineSuggestions.size() <= selectedPoint.x
				|| lineSuggestions.get(selectedPoint.x) == null
				|| lineSuggestions.get(selectedPoint.x).size() <= selectedPoint.y) {
			String sErrorText = "mLineSuggestions.size() <= mOI.x || mLineSuggestions.get(mOI.x).size()：";
			Log.w("", sErrorText + selectedPoint.toString());
			return false;
		}
		return null;
	}

	
	public void relayout() {
		addCandidatesTo(lineSuggestions, linePoints);
		refreshColumns();
	}

	/**
	 * Copies the next-page starts of slots 0-2 only, which are the left-half rows, then redraws.
	 */
	public void advancePage(int col) {
		System.arraycopy(nextStart, 0, pageStart, 0, 3);
		invalidate();
	}

	/**
	 * Resolves each color through the keyboard's lookup for pkgName. If one lookup throws, the
	 * colors before it keep their new values and the rest keep their old ones; nothing is redrawn
	 * here.
	 */
	public void applyThemeColors(Resources res, String pkgName) {
		try {
			recommendedColor = res.getColor(keyboard.getResourceIdFromPackage(
					res, pkgName, R.color.candidate_recommended));
			recommended2Color = res.getColor(keyboard
					.getResourceIdFromPackage(res, pkgName,
							R.color.candidate_recommended2));
			recommended3Color = res.getColor(keyboard
					.getResourceIdFromPackage(res, pkgName,
							R.color.candidate_recommended3));
			otherColor = res.getColor(keyboard.getResourceIdFromPackage(
					res, pkgName, R.color.candidate_other));
			backgroundColor = res.getColor(keyboard
					.getResourceIdFromPackage(res, pkgName,
							R.color.candidate_background));
			lineColor = res.getColor(keyboard
					.getResourceIdFromPackage(res, pkgName,
							R.color.line_background));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	public void addCandidates(List<WordItem> chooses) {
		addCandidatesInternal(false, chooses, 0);
	}

	public void addRecommendCandidates(List<WordItem> chooses, int isRecommend) {
		addCandidatesInternal(true, chooses, isRecommend);
	}

	/**
	 * Resets touch and paging, then pushes a copy of chooses onto the history, user (kind 1) or
	 * prediction stack. Rows are not rebuilt here; they are rebuilt by the next relayout.
	 */
	public void addCandidatesInternal(boolean isRecommend,List<WordItem> chooses, int kind) {
		resetState();

		List<List<WordItem>> container = historyCandidates;
		if (isRecommend) {
			container = kind == 1 ? userCandidates : predictCandidates;
		}

		if (chooses != null) {
			container.add(new ArrayList<WordItem>(chooses));
		}
		needsRefresh = true;
		pageIndex = 0;
	}

	/**
	 * Appends one row to lineSuggestions; linex is used only in the log message.
	 */
	public void addLine(WordItem[] choose, int linex) {
		lineSuggestions.add(new ArrayList<WordItem>());
		Log.d("setDefault", linex + ":" + lineSuggestions.size());
		int line = lineSuggestions.size() - 1;
		for (WordItem c : choose) {
			lineSuggestions.get(line).add(c);
		}
	}

	public void addStringLine(String[] choose, int linex) {
		lineSuggestions.add(new ArrayList<WordItem>());
		Log.d("setDefault", linex + ":" + lineSuggestions.size());
		int line = lineSuggestions.size() - 1;
		for (String c : choose) {
			lineSuggestions.get(line).add(new WordItem(c));
		}
	}
	
	
	
	/**
	 * On a miss, clears the selection. When backToCandidate is set, which is true on finger-up, it
	 * also advances the page, so tapping an empty area pages forward.
	 */
	public boolean handleNoHit(boolean backToCandidate, int x, int y) {
		if (selectedPoint.x == -1) {
			touchX = -1;
			selectedPoint = null;
			if (backToCandidate) {
				advancePage(columnAt(x, y));
			}
			return true;
		}
		return false;
	}

	
	public WordItem lastCandidate(List<WordItem> candidates) {
		if (candidates == null || candidates.size() == 0)
			return null;
		return candidates.get(candidates.size() - 1);
	}


	/**
	 * Builds rows into temporary lists, so lineSuggestions and linePoints are left unchanged.
	 * Because of this, the idle default, date and digit rows are not included.
	 */
	public ArrayList<WordItem> buildCandidateList() {
		ArrayList<List<WordItem>> suggestions = new ArrayList<List<WordItem>>();
		ArrayList<Point> offset = new ArrayList<Point>();
		addCandidatesTo(suggestions,offset);
		return extractColumn(0, suggestions);
	}



	/**
	 * Empties the three stacks and the columns, but lineSuggestions keeps its rows until the next
	 * relayout.
	 */
	public void clearAll()
	{
		this.userCandidates.clear();
        this.predictCandidates.clear();
        this.historyCandidates.clear();
        keyboard.candidateIndex = 0;
        
        this.firstCandidates = null;
        this.secondCandidates = null;
        this.thirdCandidates = null;
		
		this.keyboard.metaState = false;
	}
	
	/**
	 * New zero-filled arrays replace both page tables, so every slot starts again at its first
	 * candidate.
	 */
	public void resetState() {
		touchX = -1;
		pageStart = buildOffsets();
		nextStart = buildOffsets();
	}

	public void resetPage() {
		pageStart = buildOffsets();
	}

	public void setService(MySoftKeyboard listener) {
		keyboard = listener;
	}

	@Override
	public int computeHorizontalScrollRange() {
		return viewWidth;
	}

	/**
	 * Returns the top candidate only if its word is exactly two UTF-16 units long.
	 */
	public WordItem getTwoCharCandidate() {
		WordItem		topCandidate = getTopCandidate();
		if ( topCandidate == null || topCandidate.word.length() > 2 || topCandidate.word.length() < 2 )
			return null;
		return topCandidate;
	}
	/**
	 * Returns the last item of column 0. While typing this is the first prediction if present,
	 * otherwise the first user candidate, otherwise the first history word, because empty rows are
	 * skipped.
	 */
	public WordItem getTopCandidate() {
		return lastCandidate(buildCandidateList());
	}
	

    public String getTopText() {
        WordItem topCandidate = getTopCandidate();
        return topCandidate == null ? "" : topCandidate.word;
    }
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("---------------onDraw     onDraw------------------");
		if (canvas == null)
			return;
		super.onDraw(canvas);
		if (lineHeight == 0) {
			Log.w("getLinesPoints", "height==0");
			// not measured yet, try again later
			postInvalidateDelayed(100);
			return;
		}
		
		if (keyboard != null) {
			drawing = true;

			// Fills the whole clip area with the background color, underneath the per-cell boxes
			// drawn by drawLine.
			paint.setColor(backgroundColor - Color.blue(10));
			canvas.drawRect(canvas.getClipBounds(), paint);
			if (backgroundPadding == null) {
				backgroundPadding = new Rect(0, 0, 0, 0);
				if (getBackground() != null) {
					getBackground().getPadding(backgroundPadding);
				}
			}
			
			Log.w("---onDraw     onDraw---", String.valueOf(paint.ascent()));
			// Boxes are rebuilt on each draw, so hit-testing always matches what was drawn last.
			lineRects = new ArrayList<List<Rect>>();
			Point lineP = new Point();

			int pointSize = linePoints.size();
			Log.w("---onDraw     onDraw---", String.valueOf(pointSize)+lineSuggestions.size());
			for (int i = 0; i < pointSize && i < lineSuggestions.size(); i++) {
				Point curP = linePoints.get(i);
				// A null origin makes the row continue from where the previous row ended.
				if (curP != null) {
					lineP = curP;
				}
				int padding = candidateXPadding;
				boolean drawMarker = false;
				int canvasWidth =  getWidth();
				boolean drawRight = false;
				boolean drawNum = false;
				// Idle case: half-width rows; row 1 keeps the "..." space. Rows 2 and up, and rows
				// 0-1 when there is no history, use the three-cell grid in the muted color.
				if (keyboard.composing.length() == 0) {
					if (i != 1) {
						drawRight = true;
					}
					canvasWidth = getWidth() / 2;

					if (i >= 2) {
						padding = 0;
						drawNum = true;
					} else if (historyCandidates != null
							&& historyCandidates.size() != 0) {

					} else {
						padding = 0;
						drawRight = true;
						drawNum = true;
					}
				}else {
					// Typing case: row 0 also shows the composing text. Rows past 2, which are the
					// landscape emoji rows, use the half-width grid.
					drawMarker = i == 0;
					if (i > 2) {
						canvasWidth = getWidth() / 2;
						drawNum = true;
						padding = 0;
						drawRight = true;
					}
				}
				lineP = drawLine(lineRects, canvas, lineSuggestions.get(i),
						lineP, drawMarker, canvasWidth, candidateFontHeight, padding,
						drawRight, drawNum);
			}

			// Draws the pressed selector around the selected box, grown by candidateXPadding on
			// every side, but only while a touch is active and the selection is still inside the
			// rebuilt boxes.
			if (touchX != -1 && selectedPoint != null && selectedPoint.x != -1 && lineRects!=null 
					&& lineRects.size()>selectedPoint.x && lineRects.get(selectedPoint.x) != null 
					&& lineRects.get(selectedPoint.x).size() > selectedPoint.y) {
				Rect oldSelector = lineRects.get(selectedPoint.x).get(
						selectedPoint.y);
				int selectorImgWidth = candidateXPadding;
				selector.setBounds(oldSelector.left - selectorImgWidth, oldSelector.top
						- selectorImgWidth, oldSelector.right + selectorImgWidth,
						oldSelector.bottom + selectorImgWidth);
				selector.draw(canvas);
			}
			Log.w("---onDraw     onDraw---", "End");
			drawing = false;
		}

		Log.w("---onDraw     onDraw---", "End notify");

	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		System.out.println("-----onMeasure---CandidatesView()--onMeasure---------");
		int widthSize = MeasureSpec.getSize(widthSpec);
		Rect padding = new Rect();
		selector.getPadding(padding);
		int viewRow = 3;
		if (keyboard.isLandscapeLayout()) {
			viewRow = 5;
		}
		int paintHeight = (int) paint.getTextSize() + verticalPadding * 2
				+ padding.top;
		int lineHeight = paintHeight + padding.bottom;
		int viewHeight = lineHeight * viewRow;
		int measuredHeight = resolveSize(viewHeight, heightSpec);
		setMeasuredDimension(widthSize, measuredHeight);
		
		// Rows are rebuilt only when the size changes and both dimensions are non-zero, because
		// columnAt divides by lineHeight.
		if (this.lineHeight != measuredHeight / viewRow
				|| this.viewWidth != widthSize) {
			this.lineHeight = measuredHeight / viewRow;
			this.viewWidth = widthSize;
			if (this.lineHeight != 0 && this.viewWidth != 0) {
				relayout();
				invalidate();
			} else {
				Log.w("onMeasure", "height==0");
			}

		}
		
		logSpecSize(50, widthSpec,
				"-----onMeasure---CandidatesView()-specSize-");
		logSpecSize(viewHeight, heightSpec,
				"-----onMeasure---CandidatesView()-specSize-");
				System.out.println("-----onMeasure---CandidatesView()--onMeasure---------" + getWidth());
				System.out.println("-----onMeasure---CandidatesView()--onMeasure---------" + getHeight()+":"+measuredHeight);
				System.out.println("-----onMeasure---CandidatesView()--onMeasure---------" + getVisibility());
	}
	

	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Gestures recognized by the detector take the event before tap handling.
		if (gestureDetector.onTouchEvent(me))
			return true;
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Down and move pass false, so a miss while moving never changes the page.
			Boolean value = onTouchPoint( me,false);
			if( value != null )
				return value;
				
			// The rect index counts from the page offset of the slot the row is drawn in, so that
			// offset is added back to find the candidate.
			Point origin = linePoints.get(selectedPoint.x);
			WordItem candidate = lineSuggestions.get(selectedPoint.x).get(
					selectedPoint.y + pageStart[columnAt(origin.x, origin.y)]);
			// A marked digit candidate only previews as composing text on down or move; it is
			// committed on up.
			if (candidate.marker.equals("#") && candidate.word.length() > 0) {
				int code = candidate.word.codePointAt(0);
				if (keyboard.isDigit(code)) {
					keyboard.setComposingText(candidate.word);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// On up, a marked digit finishes input with its code point, another marked word is
			// committed, and any other word is picked. Then the touch is cleared and layout is
			// requested.
			value = onTouchPoint( me,true);
			if( value != null )
				return value;
			
			origin = linePoints.get(selectedPoint.x);
			candidate = lineSuggestions.get(selectedPoint.x).get(
					selectedPoint.y + pageStart[columnAt(origin.x, origin.y)]);
			if (candidate.marker.equals("#")) {
				if (candidate.word.length() <= 0) {
					// A marked empty word leaves the touch state as it is and still reports the
					// event as handled.
					break;
				}
				int code = candidate.word.codePointAt(0);
				if (keyboard.isDigit(code)) {
					keyboard.finishInput(code);
				} else {
					keyboard.commitCandidate(candidate);
				}
			} else {
				keyboard.pickCandidate(candidate);
			}
			pressedIndex = -1;
			resetTouch();
			requestLayout();
			return true;
		default:
			break;
		}
		return true;
	}

	/**
	 * The identity check keeps these fixed rows out of the temporary lists that buildCandidateList
	 * uses.
	 */
	public void setDefault(List<List<WordItem>> suggestions) {
		if (suggestions == lineSuggestions) {
			addLine(greetingCandidates, 0);
			addLine(pronounCandidates, 1);
		}
	}
	
	/**
	 * Adds three rows of three digits, 1-3, 4-6 and 7-9, then the punctuation row, matching the
	 * order of origins set in addCandidatesTo.
	 */
	public void setNums(List<List<WordItem>> suggestions) {
		// "1","2","3","4","5","6","7","8","9"
		if (suggestions == lineSuggestions) {
			String[] nums = { 1 + "", 2 + "", 3 + "", 4 + "", 5 + "", 6 + "",
					7 + "", 8 + "", 9 + "" };
			int k = 0;
			for (int i = 0; i < 3; i++) {
				lineSuggestions.add(new ArrayList<WordItem>());
				int line = lineSuggestions.size() - 1;
				for (int j = 0; j < 3; j++)
					lineSuggestions.get(line).add(new WordItem(nums[k++]));
			}
			addStringLine(punctuation, 5);
		}
	}

	@SuppressLint("WrongCall")
	public void setSubSuggestions( List<List<WordItem>> subs ) {
		resetState();
		if( subs != null ) {
			this.subSuggestions = new ArrayList<List<WordItem>>( subs );
		}
		
	}
	
	
	/**
	 * Used instead of setDefault when a digit is before the cursor; these rows are added only to
	 * lineSuggestions.
	 */
	public void setYMD(List<List<WordItem>> suggestions) {
		if (suggestions == lineSuggestions) {
			addStringLine(yearUnits, 0);
			addStringLine(timeUnits, 1);
		}
	}

	public void setZs(int zs) {
		this.zs = zs;
	}

}
