package com.mitetec;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.WordUtils;

/**
 * Herramientas para cargar y listar fuentes reconocidas
 * por el sistema.
 */
public final class FontUtils
{

    /**
     * Carga un listado de todas las fuentes disponibles.
     * @return Array de fuentes.
     */
    public static final Font[] loadFonts()
    {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
    }

    /**
     * Genera un listado con todas las classes de fuentes
     * disponibles en el sistema.
     *
     * @return Array con los nombres de todas las families de fuentes.
     */
    public static final String[] listFontFamilies()
    {
        final Font[] fonts = loadFonts();
        final List list2 = new ArrayList();
        for( int i = 0; i < fonts.length; i++ )
        {
            // Names containing a dot are skipped. Face names are listed, so one family can appear
            // once per style.
            if( fonts[i].getName().indexOf( "." ) == -1 )
            {
                // "arial bold" becomes "Arial Bold", so names that differ only in case end up as
                // duplicates.
                list2.add( WordUtils.capitalizeFully( fonts[i].getName() ) );
            }
        }

        String list[];
        // Sorted in natural String order.
        Arrays.sort( list = ( String[] ) list2.toArray( new String[list2.size()] ) );
        return list;
    }

    /**
     * Imprime una lista de fuentes por consola.
     */
    public static final void printFonts( final String[] path )
    {
        System.out.println( "FONTS" );

        final Font[] fonts = loadFonts();
        for( int i = 0; i < fonts.length; i++ )
        {
            System.out.println( "font: " + fonts[i].getName() );
        }
    }
}
