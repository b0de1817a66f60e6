package geometry.sweep;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the Sweep Line Algorithm for calculating area of rectangles
 * 
 */
public class SweepArea {
	// number of rectangles
	public int count;

	// SegmentTree used to keep track of total length of the intervals it
	// contains
	public SegmentTree tree;

	// Array of events, Event keeps the start or end of a rectangle
	public Event[] events;

	// Holder class for start and end coordinates of rectangles
	public Coordinate[] coords;

	// New dimensions after removing duplicates
	public double[] coordValues;

	// number of dimensions after removing duplicates
	public int uniqueCount;

	public SweepArea() {
		tree = new SegmentTree(310);
		events = new Event[310];
		coords = new Coordinate[310];
		coordValues = new double[310];
		// Slots 0 to 301 are filled, so buildEvents has room for up to 150 rectangles.
		for (int i = 0; i <= 300; i += 2) {
			events[i] = new Event();
			events[i + 1] = new Event();
			coords[i] = new Coordinate();
			coords[i + 1] = new Coordinate();
		}
	}

	/*
	 * accessor for {@link SegmentTree}
	 */
	public static double[] getCoordValues(SweepArea area) {
		return area.coordValues;
	}

	/**
	 * iterate over coordinates and index accordingly
	 */
	public final void indexCoordinates() {
		// Slot 0 of coords and events is never used, so entries run from 1 to 2 * count. This sort
		// must run before events are sorted, because each coordinate's index points at its
		// rectangle's events by their original position.
		Arrays.sort(coords, 1, 2 * count + 1);
		// coordValues[k] holds the k-th distinct y. For y values 1, 3, 3, 5 this gives
		// coordValues[1..3] = 1, 3, 5 and uniqueCount = 3.
		uniqueCount = 1;

		for (int i = 1; i <= 2 * count; i++) {
			// check to see if this element is a duplicate or not
			if (i > 1 && coords[i].value != coords[i - 1].value) {
				uniqueCount++;
			}

			coordValues[uniqueCount] = coords[i].value;

			// compress rectangle coordinates
			if (coords[i].index > 0) {
				events[coords[i].index].lowIndex = uniqueCount;
				events[coords[i].index + 1].lowIndex = uniqueCount;
			} else {
				events[-coords[i].index].highIndex = uniqueCount;
				events[-coords[i].index + 1].highIndex = uniqueCount;
			}
		}
	}

	/**
	 * Sweep Line Algorithm for calculating the area
	 */
	public double computeArea(List<Rectangle> given) {
		double area = 0;
		try {
			System.currentTimeMillis();
			count = given.size();
			buildEvents(given);
			indexCoordinates();

			// sort events
			Arrays.sort(events, 1, 2 * count + 1);

			// build tree
			tree.build(1, uniqueCount - 1, 1);

			// update the first event's coordinate on tree
			tree.update(events[1].lowIndex, events[1].highIndex - 1, 1, 1);

			// Each step adds the gap in x since the previous event times the y length covered in
			// that gap. For one rectangle spanning x 0..2 and y 0..3 this gives 2 * 3 = 6.
			for (int i = 2; i <= 2 * count; i++) {
				area += (events[i].position - events[i - 1].position)
						* tree.nodes[1].length;
				tree.update(events[i].lowIndex, events[i].highIndex - 1, 1,
						events[i].delta);
			}
			System.currentTimeMillis();
			DecimalFormat df = new DecimalFormat("0.00");
		} catch (Throwable th) {
			// Any error is printed and the area summed so far is returned.
			th.printStackTrace();
		}
		return area;
	}

	/**
	 * Converts each {@link Rectangle} into start and end {@link Event} pair
	 */
	public final void buildEvents(List<Rectangle> given) {
		// Starts at 1 and steps by 2, so rectangle r owns events 2r-1 (start, at x1) and 2r (end,
		// at x2).
		int index = 1;
		for (Rectangle rect : given) {
			events[index].position = rect.x1;
			events[index].delta = 1;
			coords[index].index = index;
			coords[index].value = rect.y1;

			events[index + 1].position = rect.x2;
			events[index + 1].delta = -1;
			coords[index + 1].index = -index;
			coords[index + 1].value = rect.y2;
			index += 2;
		}
	}

	/**
	 * Segment Tree implementation for keeping track of sum of the intervals
	 */
	public class SegmentTree {
		public Node[] nodes;

		public SegmentTree(int count) {
			nodes = new Node[count * 3];
			for (int i = 1; i < nodes.length; i++) {
				nodes[i] = new Node();
			}
		}

		public void build(int lo, int hi, int index) {
			nodes[index].init(lo, hi);
			if (lo == hi) {
				return;
			}
			int mid = nodes[index].mid();
			build(lo, mid, index << 1);
			build(mid + 1, hi, (index << 1) | 1);
		}

		public void pullUp(int index) {
			// if this node is covered pull up
			if (nodes[index].cover > 0) {
				nodes[index].length = nodes[index].span();
			} else if (nodes[index].lo == nodes[index].hi) {
				nodes[index].length = 0;
			} else {
				// take the sum of the children
				nodes[index].length = nodes[index << 1].length
						+ nodes[index << 1 | 1].length;
			}
		}

		/**
		 * @param lo
		 *            range lower bound
		 * @param hi
		 *            range upper bound
		 * @param index
		 *            node index
		 * @param delta
		 *            amount added to the cover of the nodes in range
		 */
		public void update(int lo, int hi, int index, int delta) {
			// if current node's interval is within the given range, update
			if (nodes[index].lo >= lo && nodes[index].hi <= hi) {
				nodes[index].cover += delta;
				pullUp(index);
				return;
			}

			// otherwise descend into the children that overlap the range
			int mid = nodes[index].mid();
			if (lo <= mid) {
				update(lo, hi, index << 1, delta);
			}
			if (hi > mid) {
				update(lo, hi, index << 1 | 1, delta);
			}
			pullUp(index);
		}

		/**
		 * 
		 * Node that wraps an interval and its cover
		 */
		public class Node {
			/**
			 * start of the interval
			 */
			public int lo;
			/**
			 * end of the interval
			 */
			public int hi;
			/**
			 * number of active ranges that fully cover this interval
			 */
			public int cover;
			/**
			 * covered length within this interval
			 */
			public double length;

			/**
			 * initializer method
			 * 
			 * @param lo
			 *            start of the interval
			 * @param hi
			 *            end of the interval
			 */
			public void init(int lo, int hi) {
				this.lo = lo;
				this.hi = hi;
				length = 0;
				cover = 0;
			}

			/**
			 * @return length of this interval
			 */
			public double span() {
				// hi + 1 is used because leaf hi ends at the next distinct coordinate.
				return getCoordValues(SweepArea.this)[hi + 1]
						- getCoordValues(SweepArea.this)[lo];
			}

			/**
			 * @return midpoint of this interval
			 */
			public int mid() {
				return (lo + hi) >> 1;
			}
		}

	}

	/**
	 * Holder class for the start or end edge of a rectangle
	 * 
	 */
	public class Event implements Comparable<Event> {
		/**
		 * compressed index of the min y value
		 */
		public int lowIndex;

		/**
		 * compressed index of the max y value
		 */
		public int highIndex;

		/**
		 * x value that this coordinate belongs to
		 */
		public double position;
		/**
		 * if this event is start (delta=1) or end of a rectangle (delta=-1)
		 */
		public int delta;

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		@Override
		public int compareTo(Event o) {
			// At equal x, starts (delta 1) sort before ends. Events with equal x and delta compare
			// equal.
			if (position < o.position || (position == o.position && delta > o.delta)) {
				return -1;
			}
			if (position == o.position && delta == o.delta) {
				return 0;
			}
			return 1;
		}
	}

	/**
	 * Holder class for coordinates Coordinates can come in two forms: start of
	 * a rectangle, end of a rectangle start and end can be differentiated by
	 * looking at index field's sign (+/-).
	 * 
	 */
	public class Coordinate implements Comparable<Coordinate> {
		/**
		 * rectangle's min/max y value
		 */
		public double value;
		/**
		 * if this is beginning of the rectangle, index is positive, negative
		 * otherwise
		 */
		public int index;

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		@Override
		public int compareTo(Coordinate o) {
			// This never returns 0; equal values keep whatever order the sort gives them.
			return value < o.value ? -1 : 1;
		}
	}

}
