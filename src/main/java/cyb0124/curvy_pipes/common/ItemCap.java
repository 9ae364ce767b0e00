/*
 * Reads, extracts and inserts item stacks in a vanilla inventory as seen from one side. For sided
 * inventories the constructor fetches that side's accessible slot list once. Every method then
 * treats its slot argument as a position in that list; plain inventories use raw slot numbers.
 */
package cyb0124.curvy_pipes.common;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;

class ItemCap{
    private final IInventory inv;
    private final byte dir;
    /**
     * Null for plain inventories. Otherwise caller indices go through it, so index 0 means the
     * first slot exposed on this side.
     */
    private final int[] sideMap;
    ItemCap(IInventory inv,byte dir){
        this.inv=inv;
        this.dir=dir;
        sideMap=inv instanceof ISidedInventory ? ((ISidedInventory)inv).func_94128_d(dir) : null;
    }
    private ItemStack[] read(){
        ItemStack[] result=new ItemStack[sideMap==null ? inv.func_70302_i_() : sideMap.length];
        for(int i=0;i!=result.length;i++){
            ItemStack stack=inv.func_70301_a(sideMap==null ? i : sideMap[i]);
            // Empty or zero-count slots stay null in the result.
            if(stack!=null&&stack.field_77994_a>0)
                result[i]=stack;
        }
        return result;
    }
    private ItemStack extract(int slot,int qty,boolean sim){
        if(sideMap!=null)
            slot=sideMap[slot];
        ItemStack stack=inv.func_70301_a(slot);
        // Sided inventories may also refuse to let this stack leave through this side.
        if(stack==null||stack.field_77994_a<=0||(sideMap!=null&&!((ISidedInventory)inv).func_102008_b(slot,stack,dir)))
            return null;
        if(qty>=stack.field_77994_a)
            qty=stack.field_77994_a;
        // Simulation returns a copy, so the inventory is left untouched.
        if(sim)
            return CommonHandler.copyItemWithQty(stack,qty);
        return inv.func_70298_a(slot,qty);
    }
    // Returns the quantity that could not be inserted.
    private int insert(int slot,ItemStack stack,boolean sim){
        if(sideMap!=null)
            slot=sideMap[slot];
        int reqQty=stack.field_77994_a;
        if(sideMap==null ? !inv.func_94041_b(slot,stack) : !((ISidedInventory)inv).func_102007_a(slot,stack,dir))
            return reqQty;
        int stackLimit=Math.min(stack.func_77976_d(),inv.func_70297_j_());
        int existingQty;
        ItemStack existing=inv.func_70301_a(slot);
        if(existing==null)
            existingQty=0;
        else if(CommonHandler.isSameItemAndTag(stack,existing))
            existingQty=existing.field_77994_a;
        else
            return reqQty;
        // For example, a limit of 64 with 60 already present and 10 requested inserts 4 and
        // reports 6 left over.
        int insertQty=Math.min(stackLimit-existingQty,reqQty);
        if(insertQty<=0)
            return reqQty;
        if(!sim){
            // The given stack object is resized to the combined count and placed into the slot.
            stack.field_77994_a=existingQty+insertQty;
            inv.func_70299_a(slot,stack);
        }
        return reqQty-insertQty;
    }
}
