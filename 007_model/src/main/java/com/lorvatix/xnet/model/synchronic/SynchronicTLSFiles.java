/*
 * Keeps a set of TLS files keyed by their id, where a null map stands for holding no files. Files
 * are added one at a time with addFile or replaced all at once with setFiles. Lookups go by id, by
 * label (ignoring case), by type, or by any ObjectMatcher through getMatchingFiles, which
 * getFilesOfType also uses. Most getters return null rather than an empty collection when nothing
 * is stored or nothing matches. getFiles returns the map's live values view, so a removal made
 * through that view also removes the file here.
 */
package com.lorvatix.xnet.model.synchronic;

import com.lorvatix.xnet.model.GeneralFileInfo;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.matcher.ObjectMatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SynchronicTLSFiles extends XNetObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Matches files whose type equals the given one; a null type makes match throw for any
	 * non-null file.
	 */
	public static class SynchronicFilesTypeMatcher implements ObjectMatcher<SynchronicTLSFile>
	{
		private SynchronicTLSFile.SynchronicTLSFileType m_type = null;

		public SynchronicFilesTypeMatcher(SynchronicTLSFile.SynchronicTLSFileType type)
		{
			m_type = type;
		}

		@Override
		public boolean match(SynchronicTLSFile f)
		{
			return (null != f ? m_type.equals(f.getFileType()) : false);
		}
	}
	
	/**
	 * Compares the stored name with the file label, ignoring case; a null name makes match throw
	 * for any non-null file.
	 */
	public static class SynchronicFileNameMatcher implements ObjectMatcher<SynchronicTLSFile>
	{
		private String	m_filename	= null;

		public SynchronicFileNameMatcher(String fileName)
		{
			m_filename = fileName;
		}

		@Override
		public boolean match(SynchronicTLSFile f)
		{
			return null != f ? m_filename.equalsIgnoreCase(f.getLabel()) : false;
		}
	}

	public SynchronicTLSFiles(int gid)
	{
		super(gid);
	}

    /**
     * Keyed by file id, so adding a second file with the same id replaces the first.
     */
    private Map<Integer, SynchronicTLSFile> m_files = null;

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.XNetObject#getXObjectId()
	 */
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.SynchronicTLSFilesType, getId());
	}


	public Collection<SynchronicTLSFile>	getFiles()
	{
		 // The live view of the map, or null if no file was ever added or setFiles last received
		 // null or an empty collection.
		 return (null != m_files ? m_files.values() : null);
	}
	
	public Collection<SynchronicTLSFile> getFilesOfType(final SynchronicTLSFile.SynchronicTLSFileType type)
	{
		// Null comes back both for a null type and when no file has that type.
		Collection<SynchronicTLSFile> result = null;
		
		if (null != type)
		{
			result = getMatchingFiles(new ObjectMatcher<SynchronicTLSFile>()
					{
						@Override
						public boolean match(SynchronicTLSFile f)
						{
							// f is never null here, because every insertion calls getId on the
							// file first.
							return type.equals(f.getFileType());
						}
					});
		}
		
		return result;
	}

	public void	setFiles(Collection<SynchronicTLSFile> files)
	{
		// A null or empty argument drops every file by setting the map back to null.
		if ((null != files) && !files.isEmpty())
		{
			if (null == m_files)
			{
				m_files = new HashMap<>();
			}
			else
			{
				// The argument is copied before clear() because it may be this object's own
				// getFiles() view, which clear() would empty before the loop reads it.
				files = new ArrayList<>(files);
				m_files.clear();
			}
			for (SynchronicTLSFile f : files)
			{
				// If ids repeat in the input, the last file with that id wins.
				m_files.put(f.getId(), f);
			}
		}
		else
		{
			m_files = null;
		}
	}

	public void	addFile(SynchronicTLSFile f)
	{
		if (null != f)
		{
			if (null == m_files) m_files = new HashMap<>();
			m_files.put(f.getId(), f);
		}
	}

	public SynchronicTLSFile	getFile(int id)
	{
		return (null != m_files ? m_files.get(id) : null);
	}


	/** Get the file match the file name, else null
	 *
	 * @param filename
	 * @return the matching SynchronicTLSFile or null
	 */
	public SynchronicTLSFile	getFile(String filename)
	{
		SynchronicTLSFile	stf	= null;

		if ((null != filename) && ((null != m_files) && !m_files.isEmpty()))
		{
			for (SynchronicTLSFile f : m_files.values())
			{
				// Returns the first label match in HashMap order, which is unspecified when two
				// files share a label.
				if (filename.equalsIgnoreCase(f.getLabel()))
				{
					stf	= f;
					break;
				}
			}
		}

		return	stf;
	}

	/**
	 * Keeps only STFT_CLIENT_FILE entries, and returns null when no files are held but an empty
	 * list when files exist and none are client files.
	 */
	public Collection<GeneralFileInfo>	getClientFilesAsFileInfos()
	{
		Collection<GeneralFileInfo>	gfis = null;
		if ((null != m_files) && !m_files.isEmpty())
		{
			gfis	= new ArrayList<>();

			for (SynchronicTLSFile f: m_files.values())
			{
				if (SynchronicTLSFile.SynchronicTLSFileType.STFT_CLIENT_FILE.equals(f.getFileType()))
				{
					gfis.add(f.asGeneralFileInfo());
				}
			}
		}

		return	gfis;
	}

	public boolean removeFile(int id)
	{
		boolean removed	= false;

		if ((null != m_files) && !m_files.isEmpty())
		{
			// Map.remove returns the old value, so a non-null result means the id was present.
			removed	= (null != m_files.remove(id));
		}

		return	removed;
	}
	
	public Collection<SynchronicTLSFile> getMatchingFiles(ObjectMatcher<SynchronicTLSFile> matcher)
	{
		Collection<SynchronicTLSFile>	res = null;
		
		if ((null != matcher) && (null != m_files))
		{
			Collection<SynchronicTLSFile>	files	= m_files.values();
			for (SynchronicTLSFile f : files)
			{
				if (matcher.match(f))
				{
					// The list is created only on the first match, so no match returns null rather
					// than an empty list.
					if (null == res)
					{
						res	= new ArrayList<>();
					}
					
					res.add(f);
				} // match
			}
		} // check inputs
		
		return res;
	}

}
