/*
 * Gathers the conversions the adapters share: parsing number text, prefixing prices, building
 * picture URLs, ticket headings and ticket QR codes. On empty or malformed input each one returns
 * an empty string, zero or null instead of throwing, so rows built from partial records still
 * bind.
 */
package com.torvolio.gqt.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torvolio.gqt.model.BaseImage;
import com.torvolio.gqt.model.Merchant;
import com.torvolio.gqt.model.Ticket;
import com.torvolio.gqt.utils.ImageTools;

import java.util.List;

/**
 * Small text and picture helpers shared by the list adapters of this package.
 */
final class RowFormat {

    /**
     * Private, so the helpers are only reached statically.
     */
    private RowFormat() {
    }

    /**
     * File name of the first picture in the list, or null when there is none.
     */
    static String firstImageName(List<BaseImage> images) {
        // Only the first image counts: a null entry or empty file name there gives null even when
        // later images have names.
        if (images != null && images.size() > 0 && images.get(0) != null
                && !TextUtils.isEmpty(images.get(0).getFileName())) {
            return images.get(0).getFileName();
        }
        return null;
    }

    /**
     * File name of the merchant's first picture, falling back to its logo when it has no picture.
     */
    static String merchantPicture(Merchant merchant) {
        // The merchant itself must not be null; its image list may be.
        String fileName = firstImageName(merchant.getImages());
        // The logo may be null or empty too, and imageUrl turns that into "".
        return fileName != null ? fileName : merchant.getLogo();
    }

    /**
     * Full picture URL, or "" for a missing file name. Loading "" clears a recycled row's picture.
     */
    static String imageUrl(String baseUrl, String fileName) {
        return TextUtils.isEmpty(fileName) ? "" : baseUrl + fileName;
    }

    /**
     * Star text as a rating; empty or non-numeric text gives 0, e.g. "4.5" gives 4.5.
     */
    static float rating(String star) {
        if (TextUtils.isEmpty(star)) {
            return 0f;
        }
        try {
            // Whitespace is trimmed first, so " 3 " gives 3; the value is passed on without
            // clamping.
            return Float.parseFloat(star.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Integer text as a number, or null when it is empty or not an integer.
     */
    static Integer integer(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Decimal text fails here, so "12.0" gives null, not 12.
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Units sold, stock minus remain, e.g. stock "50" and remain "12" give 38; null when either
     * is missing or not an integer.
     */
    static Integer sold(String stock, String remain) {
        Integer total = integer(stock);
        Integer left = integer(remain);
        if (total == null || left == null) {
            return null;
        }
        // No bounds are applied: stock "5" and remain "8" give -3.
        return total - left;
    }

    /**
     * "￥" before the price, or "" when there is no price.
     */
    static String price(String price) {
        return TextUtils.isEmpty(price) ? "" : "￥" + price;
    }

    /** Side in pixels of the QR codes made for tickets, the same size the order screens use. */
    static final int CODE_SIZE = 400;

    /**
     * The ticket's QR code. A ticket that has none yet (the bitmap is not serialized, so tickets
     * passed between screens arrive without one) gets it made from its code and kept on the
     * ticket. Returns null when the ticket has no code or encoding fails.
     */
    static Bitmap ticketCode(Ticket ticket) {
        // The code is made at most once per ticket object, and later calls return the stored
        // bitmap.
        if (ticket.getCodeBitmap() == null && !TextUtils.isEmpty(ticket.getNo())) {
            try {
                ticket.setCodeBitmap(ImageTools.encodeAsBitmap(ticket.getNo(), BarcodeFormat.QR_CODE,
                        CODE_SIZE, CODE_SIZE));
            } catch (WriterException e) {
                // On failure the ticket keeps no bitmap, so the next call tries to encode again.
                e.printStackTrace();
            }
        }
        return ticket.getCodeBitmap();
    }

    /**
     * Row heading for a ticket: "第2张" for number "2". A ticket without a number uses its row
     * position, counted from 1.
     */
    static String ticketNumber(Ticket ticket, int position) {
        // With no number, position 0 gives "第1张".
        String number = TextUtils.isEmpty(ticket.getNumber()) ? String.valueOf(position + 1) : ticket.getNumber();
        return "第" + number + "张";
    }
}
