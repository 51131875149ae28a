/*
 * Models one connection point of an owner object that links to a target anchor with a margin and a
 * fallback margin. Connecting registers the anchor in its target's dependents set and resetting
 * removes it, so each target knows which anchors point at it. getResolvedMargin picks between the
 * two margins using the f0 value of the owners, and hasValidDependents walks the dependents to
 * find any whose opposite anchor is connected. A solver variable is created lazily or reset for
 * reuse.
 */
package constraints;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import androidx.constraintlayout.core.SolverVariable;

import app.constraints.d_2;

import z.h_2;
import z.n_2;

public final class Anchor {
	public int connectionMargin;
	/**
	 * Integer.MIN_VALUE means no fallback margin is set, so getResolvedMargin uses
	 * connectionMargin.
	 */
	public int goneMargin;
	public final d_2 owner;
	/**
	 * Paired with margin: getMargin returns 0 until setMargin has been called, whatever margin
	 * holds.
	 */
	public boolean hasMargin = false;
	public int margin = 0;
	/**
	 * Holds the anchors whose target is this one; it is created on the first connect and set back
	 * to null when reset empties it.
	 */
	public HashSet dependents = null;
	public SolverVariable solverVariable;
	public Anchor target;
	public final int type;

	public Anchor(d_2 owner, int type) {
		this.connectionMargin = 0;
		this.goneMargin = Integer.MIN_VALUE;
		this.owner = owner;
		this.type = type;
	}

	public final void connect(Anchor target, int connectionMargin, int goneMargin) {
		// Connecting to null disconnects and clears every margin, just as reset does.
		if (target == null) {
			reset();
			return;
		}
		this.target = target;
		if (target.dependents == null) {
			target.dependents = new HashSet();
		}
		HashSet dependents = this.target.dependents;
		if (dependents != null) {
			dependents.add(this);
		}
		this.connectionMargin = connectionMargin;
		this.goneMargin = goneMargin;
	}

	public final void updateDependents(int i, ArrayList arrayList, n_2 node) {
		HashSet dependents = this.dependents;
		if (dependents != null) {
			Iterator it = dependents.iterator();
			while (it.hasNext()) {
				Anchor dependentAnchor = (Anchor) it.next();
				// The call goes once per dependent's owner, in HashSet order, with the same three
				// arguments each time.
				h_2.b(dependentAnchor.owner, i, arrayList, node);
			}
		}
	}

	public final int getMargin() {
		if (!this.hasMargin) {
			return 0;
		}
		return this.margin;
	}

	public final int getResolvedMargin() {
		// A self owner with f0 of 8 takes no margin at all, before either stored margin is looked
		// at.
		if (this.owner.f0 == 8) {
			return 0;
		}
		int i = this.goneMargin;
		// For example, after connect(t, 10, 4), the result is 4 when t's owner has f0 of 8 and 10
		// otherwise; with goneMargin left at MIN_VALUE it is always 10.
		if (i != Integer.MIN_VALUE) {
			Anchor targetAnchor = this.target;
			if (targetAnchor != null && targetAnchor.owner.f0 == 8) {
				return i;
			}
		}
		return this.connectionMargin;
	}

	// Reports whether the anchor opposite any dependent anchor is connected
	public final boolean hasValidDependents() {
		HashSet hashSet = this.dependents;
		if (hashSet != null) {
			Iterator it = hashSet.iterator();
			while (it.hasNext()) {
				Anchor dependent = (Anchor) it.next();
				d_2 widget = dependent.owner;
				int dependentType = dependent.type;
				// Only indices 1 to 4 name an opposite anchor; the others are skipped, and an index
				// outside 0 to 8 throws AssertionError.
				int typeIndex = AnchorTypes.ordinal(dependentType);
				Anchor opposite = null;
				switch (typeIndex) {
					case 0:
					case 5:
					case 6:
					case 7:
					case 8:
						break;
					case 1:
						opposite = widget.J;
						break;
					case 2:
						opposite = widget.K;
						break;
					case 3:
						opposite = widget.H;
						break;
					case 4:
						opposite = widget.I;
						break;
					default:
						throw new AssertionError(AnchorTypes.name(dependentType));
				}
				// The first dependent with a connected opposite anchor ends the search; a null or
				// empty set returns false.
				if (opposite != null && opposite.isConnected()) {
					return true;
				}
			}
		}
		return false;
	}

	public final boolean isConnected() {
		return this.target != null;
	}

	public final void reset() {
		HashSet hashSet;
		Anchor targetAnchor = this.target;
		if (targetAnchor != null && (hashSet = targetAnchor.dependents) != null) {
			hashSet.remove(this);
			// An emptied set goes back to null, which keeps the lazy-creation check in connect
			// working.
			if (this.target.dependents.size() == 0) {
				this.target.dependents = null;
			}
		}
		this.dependents = null;
		this.target = null;
		this.connectionMargin = 0;
		this.goneMargin = Integer.MIN_VALUE;
		this.hasMargin = false;
		this.margin = 0;
	}

	public final void resetSolverVariable() {
		SolverVariable variable = this.solverVariable;
		if (variable == null) {
			// A new variable is UNRESTRICTED with no name, and later calls reuse it through reset
			// instead of allocating again.
			this.solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
		} else {
			variable.reset();
		}
	}

	public final void setMargin(int i) {
		this.margin = i;
		this.hasMargin = true;
	}

	@Override
	public final String toString() {
		// Formats the text as the owner's g0 value, a colon, then the name of this anchor's type.
		return this.owner.g0 + ":" + AnchorTypes.name(this.type);
	}
}
