package com.valledor.chunkminer.data;

import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Validated economy operations on {@link EconomyData}.
 */
public final class EconomyTransactions {
    private EconomyTransactions() {}

    public enum Status { OK, NOT_FOUND, OWN_OFFER, INSUFFICIENT_FUNDS }

    public static final class Result {
        public final Status status;
        public final ItemStack item;
        public final long price;
        public final UUID seller;
        public final String sellerName;

        private Result(Status status, ItemStack item, long price, UUID seller, String sellerName) {
            this.status = status;
            this.item = item;
            this.price = price;
            this.seller = seller;
            this.sellerName = sellerName;
        }

        /**
         * An empty stack rather than null, so callers can read item on any result.
         */
        static Result fail(Status s) { return new Result(s, ItemStack.field_190927_a, 0, null, null); }
    }

    /**
     * Buys a listing by its STABLE id, so a change to the offer list can never make
     * this deduct or remove a different row than the one requested. Every check
     * happens before the offer list changes, so a failure leaves no half-done
     * transaction behind.
     */
    public static Result buy(World world, UUID buyer, long offerId) {
        EconomyData data = EconomyData.get(world);
        EconomyData.MarketOffer offer = data.getOfferById(offerId);
        if (offer == null) return Result.fail(Status.NOT_FOUND);
        if (offer.sellerUUID.equals(buyer)) return Result.fail(Status.OWN_OFFER);
        // The deduction both checks and takes the funds, so the seller is credited only after the
        // buyer has paid.
        if (!data.deductBalance(buyer, offer.price)) return Result.fail(Status.INSUFFICIENT_FUNDS);
        data.addBalance(offer.sellerUUID, offer.price);
        // Copied so the result does not share the listed stack. Its count comes from the offer's
        // quantity, not the stored stack.
        ItemStack bought = offer.item.func_77946_l();
        bought.func_190920_e(offer.quantity);
        data.removeOfferById(offerId);
        return new Result(Status.OK, bought, offer.price, offer.sellerUUID, offer.sellerName);
    }
}
