/*
 * Renders one page of a PrintFramework into an RGB image for on-screen preview. The constructor
 * fixes the image's pixel size as page size times scale. Each print() call creates a new image,
 * fills it white, scales the graphics so that page points map to pixels, and lets the framework
 * draw the chosen page.
 */
package pl.zenralix.fiche.app.print.preview;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import pl.zenralix.fiche.app.print.PrintFramework;

class PrintPreviewJob
{
    private PrintFramework printFramework;
    private PageFormat pageFormat;
    private int pageID;
    private double graphicWidth, graphicHeight; // pixels
    private double scale;
    private BufferedImage outputImage;
    private Graphics2D graph;
    
    public PrintPreviewJob( PrintFramework printFramework, 
                            PageFormat pageFormat,
                            int pageID,
                            double scale
                          )
    {
        this.printFramework = printFramework;
        this.pageFormat = pageFormat;
        // we calculate here image size
        graphicWidth = pageFormat.getWidth() * scale;
        graphicHeight = pageFormat.getHeight() * scale;
        this.scale = scale;
        this.pageID = pageID;
    }
    
    private void initOutputImage()
    {
        // create image
        outputImage = new BufferedImage( (int)graphicWidth, (int)graphicHeight, BufferedImage.TYPE_INT_RGB);
        
        // create graphic context for image
        Graphics2D graph = outputImage.createGraphics();
        // set some settings
        graph.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graph.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        graph.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);

        // background color - white
        graph.setColor( Color.WHITE );
        graph.fillRect(0, 0, (int)graphicWidth, (int)graphicHeight);
        
        // scale page to preview size
        graph.scale(scale, scale);
        
        this.graph = graph;
    }
    
    public BufferedImage print()
    {
        initOutputImage();
        try
        {
            // A PrinterException is only printed, and the image is returned with whatever was
            // drawn before the failure.
            printFramework.print( graph, pageFormat, pageID );
        } 
        catch (PrinterException e)
        {
            e.printStackTrace();
        }
        
        
        return outputImage;
    }
    
    public int getPage()
    {
        return pageID;
    }
    
    public void setPage( int pageID )
    {
        this.pageID = pageID;
    }
}
