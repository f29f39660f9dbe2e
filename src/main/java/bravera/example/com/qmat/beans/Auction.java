/*
 * Data holder for one auction's number, status, and start and end date and time strings.
 */
package bravera.example.com.qmat.beans;

public class Auction {
    public String auction_no;
    public String status;
    public String status_text;
    public String auction_start_date;
    public String auction_start_time;
    public String auction_end_date;
    public String auction_end_time;
}
