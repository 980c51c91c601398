/*
 * Holds one layout node's settings and merges them into another node with copyInto. Most int
 * properties, and the matching fields of the cells and constraints arrays, use Integer.MAX_VALUE
 * to mean unset, so a merge copies only the values this node sets and leaves the target's other
 * values alone. A node with a delegate first has that delegate merged into the target and then
 * applies its own values on top, so along a delegate chain the outermost node wins. Attributes are
 * up to eight UndoStack references paired with int values.
 */
package app.leaderboard;

import app.encoder.UndoStack;
import particles.DimensionCell;

public final class LayoutState
{   
    /**
     * The constructor sets 2. copyInto copies only from a node whose state is 0, marks the target
     * 4 when it refuses and 0 when it succeeds.
     */
    public int state;
    /**
     * Merged into the target before this node's own values, so any value this node sets overrides
     * the delegate's.
     */
    public LayoutState delegate;
    
    public boolean dirty;
    public final String tag;
    public LayoutState parent;
    
    public DimensionCell[] cells = null;
    
    public Constraints2[] constraints = null; // constraints are not initialized if there are no components in the layout
    public LayoutState[] children = null;  public int[] orderIndices = null;
    /**
     * Used entries of the arrays above. An array may be longer than its count, because copyInto
     * reuses a large enough array from an earlier merge.
     */
    public int attributeCount = 0, constraintCount = 0, cellCount = 0, childCount = 0;
    
    /**
     * Matched between nodes by reference identity, not by content. attributeValues[i] belongs to
     * attributes[i].
     */
    public final UndoStack[] attributes = new UndoStack[8];
    public final int[] attributeValues = new int[8];
    
    /**
     * mask selects the flags this node decides. copyInto gives each target bit under mask this
     * node's bit and keeps the rest: mask 0110, bits 0100 and target 0011 give 0101.
     */
    public int mask = 0, bits = 0;
    
    /**
     * Integer.MAX_VALUE means unset. copyInto copies only the values that are set.
     */
    public int minWidth = Integer.MAX_VALUE, minHeight = Integer.MAX_VALUE, maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;
    public int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MAX_VALUE, bottom = Integer.MAX_VALUE;
    public int gravity = Integer.MAX_VALUE, padding = Integer.MAX_VALUE, margin = Integer.MAX_VALUE;
    public int spacing = Integer.MAX_VALUE, weight = Integer.MAX_VALUE, alpha = Integer.MAX_VALUE;
        
    public TiledBitmap texture = null;
    public int textureIndex = 0;
    
    /**
     * A new node starts in state 2, so it cannot act as a copy source until something sets its
     * state to 0.
     */
    public LayoutState(final String tag)
    {
        this.tag = tag; parent = null; state = 2;
        cells = null; constraints = null; children = null; orderIndices = null;
        attributeCount = constraintCount = cellCount = 0;
        
        if (children != null)
        {
            children = null;
        }
        
        if (orderIndices != null)
        {
            orderIndices = null;
        }
        
        bits = mask = 0;
        minWidth = minHeight = maxWidth = maxHeight = left = top = right = bottom = gravity = padding = margin = spacing = weight = alpha = Integer.MAX_VALUE;
        texture = null; textureIndex = childCount = 0; delegate = null; dirty = false;
    }      	
	
	/* minimum cell array size and minimum component count for the target */
	public final void copyInto(final LayoutState r, int cellArraySize, int componentCount)
	{
	    // only a state of 0 can be copied
	    if (state != 0)
	    {
	        r.state = 4;
	        return;
	    }
	
	    // The target's arrays must hold the largest count requested along the chain. For example,
	    // a request for 3 cells from a node with cellCount 5 becomes 5.
	    cellArraySize = Math.max(cellArraySize, cellCount);
	    componentCount = Math.max(componentCount, constraintCount);
	    
	    if (delegate != null)
	    {
	        // The grown sizes are passed down, so the innermost node allocates arrays big enough
	        // for every node in the chain. That is why this branch skips the allocation below.
	        delegate.copyInto(r, cellArraySize, componentCount);
	        
	        // A refusing delegate leaves r.state at 4, and the merge stops before this node writes
	        // anything.
	        if (r.state != 0)
	        {
	            return;
	        }
	    }
	    else
	    {
	        /* copy cells to 'r' */
	        
	        if (r.cells != null && r.cells[0].size < cellArraySize)
	        {
	            r.cells = null; // it was created for a smaller size
	        }
	        
	        // Each new element records the array length in size, so the reuse test above can read
	        // it from element 0. A reused array may be longer than cellArraySize. When
	        // cellArraySize is 0, any existing array is kept.
	        if (cellArraySize > 0 && r.cells == null)
	        {
	            r.cells = new DimensionCell[cellArraySize];
	            
	            for (int i = 0; i < cellArraySize; ++i)
	            {
	                r.cells[i] = new DimensionCell();
	            }   
	            
	            for (int i = 0; i < cellArraySize; ++i)
	            {
	                r.cells[i].size = cellArraySize;
	            }
	        }
	        
	        // Set even when it shrinks, so later readers see only the cells this merge covers.
	        r.cellCount = cellArraySize;
	        
	        /* copy components to 'r' */
	        
	        if (r.constraints != null && r.constraints[0].size < componentCount)
	        {
	            r.constraints = null; // it was created for a smaller size
	        }
	        
	        // Same allocate-or-reuse rule as for cells, using the size stored in constraints[0].
	        if (componentCount > 0 && r.constraints == null)
	        {
	            r.constraints = new Constraints2[componentCount];
	            
	            for (int i = 0; i < componentCount; ++i)
	            {
	                r.constraints[i] = new Constraints2();
	            }
	        
	            for (int i = 0; i < componentCount; ++i)
	            {
	                r.constraints[i].size = componentCount;
	            }
	        }
	        
	        r.constraintCount = componentCount;
	    }
	       
	    int i, j;
	    
	    /* copy attributes */
	    
	    for (i = 0; i < attributeCount; ++i)
	    {
	        // Looks for the same UndoStack object among the target's attributes.
	        for (j = 0; j < r.attributeCount; ++j)
	        {
	            if (attributes[i] == r.attributes[j])
	            {
	                break;
	            }
	        }
	        
	        // Not found. The attribute is appended while the target has fewer than eight,
	        // otherwise this one is not copied.
	        if (j == r.attributeCount)
	        {
	            if (j < 8)
	            {
	                r.attributes[j] = attributes[i];
	                r.attributeValues[j] = attributeValues[i];
	                ++r.attributeCount;
	            }
	        }
	        else
	        {
	            // Already present, so only its value is replaced.
	            r.attributeValues[j] = attributeValues[i];
	        }
	    }
	           
	    /* adjust bit mask */
	    
	    r.bits = (r.bits | bits & mask) & ~(~bits & mask);
	    
	    /* copy delegated properties */
	    
	    if (minWidth != Integer.MAX_VALUE)
	    {
	        // This and the following checks copy each layout property only when this node sets it,
	        // overriding any value the delegate gave.
	        r.minWidth = minWidth;
	    }
	    
	    if (minHeight != Integer.MAX_VALUE)
	    {
	        r.minHeight = minHeight;
	    }
	    
	    if (maxWidth != Integer.MAX_VALUE)
	    {
	        r.maxWidth = maxWidth;
	    }
	    
	    if (maxHeight != Integer.MAX_VALUE)
	    {
	        r.maxHeight = maxHeight;
	    }
	    
	    if (left != Integer.MAX_VALUE)
	    {
	        r.left = left;
	    }
	    
	    if (top != Integer.MAX_VALUE)
	    {
	        r.top = top;
	    }
	    
	    if (right != Integer.MAX_VALUE)
	    {
	        r.right = right;
	    }
	    
	    if (bottom != Integer.MAX_VALUE)
	    {
	        r.bottom = bottom;
	    }
	    
	    if (gravity != Integer.MAX_VALUE)
	    {
	        r.gravity = gravity;
	    }
	    
	    if (padding != Integer.MAX_VALUE)
	    {
	        r.padding = padding;
	    }
	    
	    if (margin != Integer.MAX_VALUE)
	    {
	        r.margin = margin;
	    }
	    
	    if (spacing != Integer.MAX_VALUE)
	    {
	        r.spacing = spacing;
	    }
	    
	    if (weight != Integer.MAX_VALUE)
	    {
	        r.weight = weight;
	    }
	    
	    if (alpha != Integer.MAX_VALUE)
	    {
	        r.alpha = alpha;
	    }
	    
	    /* then textures */
	    
	    if (texture != null)
	    {
	        // store the loaded texture for use
	        
	        r.texture = texture;
	    }
	    
	    // if a texture is set, store the receiving index
	    
	    if (texture != null)
	    {
	        // The texture and its index travel together: an index is not copied unless a texture
	        // is set.
	        r.textureIndex = textureIndex;
	    }
	    
	    if (children != null)
	    {
	        // The target gets new arrays holding the same child references, not copies of the
	        // children. orderIndices must have at least childCount entries. A node without
	        // children leaves the target's children as they were.
	        r.childCount = childCount;
	        
	        // just keep a copy of the references to the children
	        
	        r.children = new LayoutState[childCount];
	        int[] newIndices = r.orderIndices = new int[childCount];
	        
	        i = 0;
	        
	        while (i < childCount)
	        {
	            r.children[i] = children[i];
	            newIndices[i] = orderIndices[i];
	            ++i;
	        }
	    }
	    
	    /* cells */
	    
	    // copy values for cells to 'r' (if there was any)
	    
	    if (cells != null && r.cells != null)
	    {
	        // Iterates this node's own cellCount. r.cells is at least that long because its size
	        // was raised to cover it above.
	        for (i = 0; i < cellCount; ++i)
	        {
	            // Each cell field is copied only when set, so a field left at Integer.MAX_VALUE
	            // keeps the value the delegate or an earlier merge wrote.
	            if (cells[i].duration != Integer.MAX_VALUE)
	            {
	                r.cells[i].duration = cells[i].duration;
	            }
	            
	            if (cells[i].spawnRate != Integer.MAX_VALUE)
	            {
	                r.cells[i].spawnRate = cells[i].spawnRate;
	            }
	            
	            if (cells[i].burstChance != Integer.MAX_VALUE)
	            {
	                r.cells[i].burstChance = cells[i].burstChance;
	            }
	            
	            if (cells[i].burstDurationMin != Integer.MAX_VALUE)
	            {
	                r.cells[i].burstDurationMin = cells[i].burstDurationMin;
	            }
	            
	            if (cells[i].burstDurationInc != Integer.MAX_VALUE)
	            {
	                r.cells[i].burstDurationInc = cells[i].burstDurationInc;
	            }
	        }
	    }
	    
	    /* copy property values for components */
	    
	    if (constraints != null && r.constraints != null)
	    {
	        // Only lifetime, the base colour, alpha and scale, drag and childTemplate are merged.
	        // The rate fields, acceleration, rowSpan and fixedColor of the target are left
	        // untouched here.
	        for (i = 0; i < constraintCount; ++i)
	        {
	            if (constraints[i].lifetime != Integer.MAX_VALUE)
	            {
	                r.constraints[i].lifetime = constraints[i].lifetime;
	            }
	            
	            if (constraints[i].baseRed != Integer.MAX_VALUE)
	            {
	                r.constraints[i].baseRed = constraints[i].baseRed;
	            }
	            
	            if (constraints[i].baseGreen != Integer.MAX_VALUE)
	            {
	                r.constraints[i].baseGreen = constraints[i].baseGreen;
	            }
	            
	            if (constraints[i].baseBlue != Integer.MAX_VALUE)
	            {
	                r.constraints[i].baseBlue = constraints[i].baseBlue;
	            }
	            
	            if (constraints[i].baseAlpha != Integer.MAX_VALUE)
	            {
	                r.constraints[i].baseAlpha = constraints[i].baseAlpha;
	            }
	            
	            if (constraints[i].baseScale != Integer.MAX_VALUE)
	            {
	                r.constraints[i].baseScale = constraints[i].baseScale;
	            }
	            
	            if (constraints[i].drag != Integer.MAX_VALUE)
	            {
	                r.constraints[i].drag = constraints[i].drag;
	            }	        
	            
	            // A null childTemplate counts as unset, like Integer.MAX_VALUE for the int fields.
	            if (constraints[i].childTemplate != null)
	            {
	                r.constraints[i].childTemplate = constraints[i].childTemplate;
	            }
	        }
	    }
	    
	    // Reached only when this node and every delegate were in state 0.
	    r.state = 0;
	}
}
